/*
 * Cancels the day popup: empties selectedDays, dismisses datePopup and nulls it, so datePopup must
 * be set again before the next click.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

/**
 * 清空选择的日期
 *
 */
class ClearDayDialogListener implements View.OnClickListener {

	final CalenderFirstFragment fragment;

	ClearDayDialogListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedDays.clear();
		fragment.datePopup.dismiss();
		fragment.datePopup = null;
	}
}
