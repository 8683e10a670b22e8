/*
 * Closes the time popup without saving: startTime, endTime and preferences stay unchanged, and
 * sessionPopup is dismissed and nulled.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

/**
 * 关闭"选择时间"popup
 *
 */
class DismissTimeDialogListener implements View.OnClickListener {

	final CalenderFirstFragment fragment;

	DismissTimeDialogListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sessionPopup.dismiss();
		fragment.sessionPopup = null;
	}
}
