/*
 * Handles the back control of TalkerDetailFragment by calling goBack on its host, which must be a
 * NewMeetingActivity.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class TalkerDetailClickListener implements View.OnClickListener {
	final TalkerDetailFragment fragment;

	TalkerDetailClickListener(TalkerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((NewMeetingActivity) fragment.activity).goBack();
	}
}
