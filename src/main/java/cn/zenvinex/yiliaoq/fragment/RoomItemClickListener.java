/*
 * Toggles a meeting room in the room popup's list on click.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.MeetingRoomAdapter;

/**
 * 会议室列表的点击项目
 *
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {
	private final MeetingRoomAdapter roomAdapter;
	final CalenderFirstFragment fragment;

	RoomItemClickListener(CalenderFirstFragment calenderFirstFragment, MeetingRoomAdapter roomAdapter) {
		this.fragment = calenderFirstFragment;
		this.roomAdapter = roomAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The room's isSelected flag sets the direction. A selected room is cleared and removed
		// from selectedRooms, an unselected one is marked and added, and the adapter redraws
		// either way. Unlike days, every room can be toggled.
		if(fragment.rooms.get(position).isSelected){
			fragment.rooms.get(position).isSelected = false;
			fragment.selectedRooms.remove(fragment.rooms.get(position));
			roomAdapter.notifyDataSetChanged();
		}else{
			fragment.rooms.get(position).isSelected = true;
			fragment.selectedRooms.add(fragment.rooms.get(position));
			roomAdapter.notifyDataSetChanged();
		}
	}
}
