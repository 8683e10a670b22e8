/*
 * Handles a click by telling the fragment's hosting NewMeetingActivity to go back.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class WebViewWelcomClickListener implements View.OnClickListener {
	final WebViewWelcomFragment fragment;

	WebViewWelcomClickListener(WebViewWelcomFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Throws ClassCastException unless the fragment's activity field holds a NewMeetingActivity.
	 */
	@Override
	public void onClick(View view) {
		((NewMeetingActivity) fragment.activity).goBack();
	}
}
