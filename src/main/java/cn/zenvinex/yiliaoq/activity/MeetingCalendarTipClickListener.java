/*
 * Dismisses the calendar tip on NewMeetingActivity: it commits firstShowCalendarTip as false to
 * shared preferences, then hides the backgroundLayout overlay.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

class MeetingCalendarTipClickListener implements View.OnClickListener {
	final NewMeetingActivity activity;
	MeetingCalendarTipClickListener(NewMeetingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().prefsEditor.putBoolean("firstShowCalendarTip", false).commit();
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
