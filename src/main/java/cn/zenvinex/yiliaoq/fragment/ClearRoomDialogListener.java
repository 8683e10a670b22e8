/*
 * Cancels the room popup: empties selectedRooms, dismisses roomPopup and nulls it, so roomPopup
 * must be set again before the next click.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

/**
 * 清空选择的会议室
 *
 */
class ClearRoomDialogListener implements View.OnClickListener {

	final CalenderFirstFragment fragment;

	ClearRoomDialogListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedRooms.clear();
		fragment.roomPopup.dismiss();
		fragment.roomPopup = null;
	}
}
