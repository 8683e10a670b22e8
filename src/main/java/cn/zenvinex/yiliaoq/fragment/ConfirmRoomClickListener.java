/*
 * Commits the rooms picked in the room popup. Their rName values are joined with "|" and stored in
 * roomOption and in preferences under cid + "roomOption". The calendar is then requested again,
 * and the popup is dismissed and nulled.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.MeetingRoom;

import java.util.Iterator;

/**
 * 点击"确定"，保存选择的会议室并关闭popup
 *
 */
class ConfirmRoomClickListener implements View.OnClickListener {
	final CalenderFirstFragment fragment;

	ConfirmRoomClickListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.selectedRooms.size() > 0) {
			StringBuffer date = new StringBuffer();
			Iterator<MeetingRoom> iterator = fragment.selectedRooms.iterator();
			while (iterator.hasNext()) {
				MeetingRoom item = (MeetingRoom) iterator.next();
				date.append(item.rName + "|");
			}
			String string = date.toString();
			// Example: rooms "A" and "B" build "A|B|", and dropping the last character gives
			// "A|B". Hyphens are kept here, unlike in the day option.
			fragment.roomOption = string.substring(0, string.length() - 1);
			MyApplication.getInstance().prefsEditor.putString(fragment.cid +"roomOption", fragment.roomOption).commit();
			// The firstGet flag is written only when at least one room is chosen.
			MyApplication.getInstance().prefsEditor.putString(fragment.cid + "firstGet", "1").commit();
			fragment.selectedRooms.clear();
			fragment.requestCalendar();
		} else if (fragment.selectedRooms.size() == 0) {
			fragment.roomOption = "";
			MyApplication.getInstance().prefsEditor.putString(fragment.cid +"roomOption", "").commit();
			fragment.selectedRooms.clear();
			fragment.requestCalendar();
		}
		fragment.roomPopup.dismiss();
		fragment.roomPopup = null;
	}
}
