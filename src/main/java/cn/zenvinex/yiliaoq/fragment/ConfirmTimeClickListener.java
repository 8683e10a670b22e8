/*
 * Applies the popup's time range. startIndex and endIndex select entries of timeSlots, which are
 * kept on the fragment and saved per cid. The calendar is then requested and the popup is closed.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

/**
 * 点击"确定"
 *
 */
class ConfirmTimeClickListener  implements View.OnClickListener {
	final CalenderFirstFragment fragment;

	ConfirmTimeClickListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View arg0) {
		// For example, indices 5 and 7 store timeSlots[5] and timeSlots[7]; both indices must lie
		// within the array.
		fragment.startTime = fragment.timeSlots[fragment.startIndex];
		fragment.endTime = fragment.timeSlots[fragment.endIndex];
		MyApplication.getInstance().prefsEditor.putString(fragment.cid +"startTime", fragment.startTime).commit();
		MyApplication.getInstance().prefsEditor.putString(fragment.cid +"endTime", fragment.endTime).commit();
		fragment.requestCalendar();
		fragment.sessionPopup.dismiss();
		fragment.sessionPopup = null;
	}
}
