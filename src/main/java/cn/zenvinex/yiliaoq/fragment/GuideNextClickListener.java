/*
 * Calls goBack on the hosting NewMeetingActivity when clicked. GuideFragment's context must be
 * that activity, or the cast throws.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class GuideNextClickListener implements View.OnClickListener {
	final GuideFragment fragment;

	GuideNextClickListener(GuideFragment guideFragment) {
		this.fragment = guideFragment;
	}

	@Override
	public void onClick(View v) {
		((NewMeetingActivity) fragment.context).goBack();
	}
}
