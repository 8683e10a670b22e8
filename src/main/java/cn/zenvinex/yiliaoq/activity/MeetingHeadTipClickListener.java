/*
 * Dismisses the head tip: it commits firstShowHead as false, hides backgroundLayout, then asks the
 * activity to show the layout for type 2.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

class MeetingHeadTipClickListener implements View.OnClickListener {
	final NewMeetingActivity activity;
	MeetingHeadTipClickListener(NewMeetingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().prefsEditor.putBoolean("firstShowHead" , false).commit();
		activity.backgroundLayout.setVisibility(View.GONE);
		activity.showLayoutByType(2);
	}
}
