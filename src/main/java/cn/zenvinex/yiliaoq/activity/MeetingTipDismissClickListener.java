/*
 * Hides NewMeetingActivity's backgroundLayout on click without changing any stored preference
 * flag.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

/**
 * 点击隐藏背景层
 */
class MeetingTipDismissClickListener implements View.OnClickListener {
	final NewMeetingActivity activity;

	MeetingTipDismissClickListener(NewMeetingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
