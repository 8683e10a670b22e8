/*
 * Goes back through NewMeetingActivity.goBack, so the fragment's activity must be a
 * NewMeetingActivity or the cast fails.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class TalkerClickListener implements View.OnClickListener {
	final TalkerFragment fragment;

	TalkerClickListener(TalkerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((NewMeetingActivity) fragment.activity).goBack();
	}
}
