/*
 * Lists meeting rooms, each row showing the room name and a selected or unselected icon taken from
 * its isSelected flag. getView reuses a recycled row through the holder kept in its tag, and
 * inflates a new row only when none is given. Selection is read from the room objects at bind
 * time, so changing a flag shows after the list redraws.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MeetingRoom;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty list is always replaced in the constructor, so passing null makes getCount throw.
	 */
	private List<MeetingRoom> rooms = new ArrayList<MeetingRoom>();
	
	public MeetingRoomAdapter(Context context, List<MeetingRoom> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not room ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (RoomViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_meeting_court_room, null);
			viewHolder = new RoomViewHolder();
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_is_selected);
			TextView courtNameView = (TextView) convertView.findViewById(R.id.tv_meeting_court_room);
			viewHolder.selectedIcon = iv;
			viewHolder.nameView = courtNameView;
			convertView.setTag(viewHolder);
		}
		viewHolder.nameView.setText(rooms.get(position).rName);
		// Both branches set an image so a recycled row never keeps the previous room's icon.
		if (rooms.get(position).isSelected) {
			viewHolder.selectedIcon.setImageResource(R.drawable.xuanzhong);
		} else{
			viewHolder.selectedIcon.setImageResource(R.drawable.weixuanzhong);
		}
		return convertView;
	}

	class RoomViewHolder {
		ImageView selectedIcon;
		TextView nameView;
	}
}
