/*
 * Calls goBack on the hosting NewMeetingActivity when clicked from CalenderFirstFragment. Its
 * context must be that activity, or the cast throws.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class NewMeetingNextClickListener implements View.OnClickListener {

	final CalenderFirstFragment fragment;

	NewMeetingNextClickListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		((NewMeetingActivity) fragment.context).goBack();
	}
}
