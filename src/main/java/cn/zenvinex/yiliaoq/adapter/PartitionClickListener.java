/*
 * Opens a sub-meeting when its row is tapped, and picks the screen by cType. For "0" it starts
 * MeetingDetailsActivity with the title, picture URL, cid and user id; for "1" it starts
 * NewMeetingActivity in OpenType "2" with the picture wrapped in an Image; any other cType does
 * nothing. It fills the adapter's shared Intent, so extras from an earlier click, such as "Flags",
 * stay on it for later clicks.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.Image;

/**
 * 类描述：会议分会点击事件Listener
 */
class PartitionClickListener implements View.OnClickListener {
	private final int position;
	final PartitionAdapter adapter;
	PartitionClickListener(PartitionAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The item is looked up by the stored position at click time, so the row must still match
		// that index in partitions.
		if("0".equals(adapter.partitions.get(position).cType)) {	
			adapter.intent.putExtra("Flags", "1");
			adapter.intent.setClass(adapter.context, MeetingDetailsActivity.class);
			adapter.intent.putExtra("ctitle", adapter.partitions.get(position).cTitle);
			adapter.intent.putExtra("cpicture", adapter.partitions.get(position).cPicture);
			// In this branch the user id goes under "uId"; the other branch uses "uid".
			adapter.intent.putExtra("cid", adapter.partitions.get(position).cId + "");
			adapter.intent.putExtra("uId", adapter.uid);
			adapter.context.startActivity(adapter.intent);
		} else if("1".equals(adapter.partitions.get(position).cType)) {
			adapter.intent.setClass(adapter.context, NewMeetingActivity.class);
			adapter.intent.putExtra("OpenType", "2");
			adapter.intent.putExtra("Title", adapter.partitions.get(position).cTitle);
			// NewMeetingActivity reads the picture as the Image "Image" and cid as a String.
			Image image = new Image();
			image.imgUrl = adapter.partitions.get(position).cPicture;
			adapter.intent.putExtra("Image", image);
			adapter.intent.putExtra("uid", adapter.uid);
			adapter.intent.putExtra("cid", adapter.partitions.get(position).cId + "");
			adapter.context.startActivity(adapter.intent);
		}
	}
}
