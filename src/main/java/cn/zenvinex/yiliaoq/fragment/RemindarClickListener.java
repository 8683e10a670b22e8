/*
 * Handles the back control of RemindarFragment according to its flag field.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class RemindarClickListener implements View.OnClickListener {
	final RemindarFragment fragment;

	RemindarClickListener(RemindarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// A null or empty flag goes back through the activity's goBack, and flag "1" swaps in a
		// new MeetingHomeFragment. Any other value does nothing, and both casts assume the host is
		// a NewMeetingActivity.
		if (TextUtils.isEmpty(fragment.flag)) {
			((NewMeetingActivity) fragment.activity).goBack();
		} else if ("1".equals(fragment.flag)) {
			MeetingHomeFragment fragment = new MeetingHomeFragment();
			((NewMeetingActivity) this.fragment.activity)
					.replaceFragment(fragment);
		}
	}
}
