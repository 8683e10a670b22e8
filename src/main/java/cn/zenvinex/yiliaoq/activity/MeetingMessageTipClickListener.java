/*
 * Dismisses the message tip on NewMeetingActivity: it commits firstShowMessageTip as false to
 * shared preferences, then hides backgroundLayout.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

class MeetingMessageTipClickListener implements View.OnClickListener {
	final NewMeetingActivity activity;

	MeetingMessageTipClickListener(NewMeetingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().prefsEditor.putBoolean("firstShowMessageTip", false).commit();
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
