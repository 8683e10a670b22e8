/*
 * Turns the calendar tip off for later visits: a click stores false under firstShowCalendarTip
 * with a synchronous commit and hides the tip layout.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

class CalendarTipClickListener implements View.OnClickListener {

	final CanlendarSeconActivity activity;

	CalendarTipClickListener(CanlendarSeconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().prefsEditor.putBoolean("firstShowCalendarTip", false).commit();
		activity.tipLayout.setVisibility(View.GONE);
	}
}
