/*
 * Toggles every room at once from the select-all control. The fragment's allRoomsSelected flag,
 * not the rooms' own flags, chooses the direction.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.MeetingRoomAdapter;
import cn.zenvinex.yiliaoq.domain.MeetingRoom;

/**
 * 选择所有的会议室
 *
 */
class SelectAllRoomsClickListener implements View.OnClickListener {

	private final ImageView imageView;
	private final MeetingRoomAdapter roomAdapter;
	final CalenderFirstFragment fragment;

	SelectAllRoomsClickListener(CalenderFirstFragment calenderFirstFragment, ImageView imageView, MeetingRoomAdapter roomAdapter) {
		this.fragment = calenderFirstFragment;
		this.imageView = imageView;
		this.roomAdapter = roomAdapter;
	}

	@Override
	public void onClick(View v) {
		// selectedRooms is emptied first, so selecting adds each room exactly once and deselecting
		// leaves it empty.
		fragment.selectedRooms.clear();
		if (fragment.allRoomsSelected) {
			fragment.allRoomsSelected = false;
			for (MeetingRoom room2 : fragment.rooms) {
				room2.isSelected = false;
				// The icon is set inside the loop, so with no rooms it keeps its current image
				// while the flag still flips.
				imageView.setImageResource(R.drawable.weixuanzhong);
			}
			roomAdapter.notifyDataSetChanged();
		} else {
			fragment.allRoomsSelected = true;
			for (MeetingRoom room1 : fragment.rooms) {
				room1.isSelected = true;
				imageView.setImageResource(R.drawable.xuanzhong);
				fragment.selectedRooms.add(room1);
			}
			roomAdapter.notifyDataSetChanged();
		}
	}
}
