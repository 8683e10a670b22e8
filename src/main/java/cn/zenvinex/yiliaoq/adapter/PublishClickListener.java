/*
 * Opens a published meeting when its row is tapped, and picks the screen by cType. For "0" it
 * starts MeetingDetailsActivity with the title, picture URL, cid and user id; for "1" it starts
 * NewMeetingActivity in OpenType "2" with the picture wrapped in an Image; any other value does
 * nothing. All extras go onto the adapter's shared Intent, so values from earlier clicks stay on
 * it.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.Image;

/**
 * 类描述：会议发布点击事件Listener
 */
class PublishClickListener implements View.OnClickListener {
	private final int position;
	final PublishAdapter adapter;
	PublishClickListener(PublishAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The item is read by the stored position at click time, so the position must still be
		// valid in publishes.
		if("0".equals(adapter.publishes.get(position).cType)) {	
			adapter.intent.putExtra("Flags", "1");
			adapter.intent.setClass(adapter.context, MeetingDetailsActivity.class);
			adapter.intent.putExtra("ctitle", adapter.publishes.get(position).cTitle);
			adapter.intent.putExtra("cpicture", adapter.publishes.get(position).cPicture);
			adapter.intent.putExtra("cid", adapter.publishes.get(position).cId + "");
			// The user id key is "uId" for this screen and "uid" for the NewMeetingActivity branch
			// below.
			adapter.intent.putExtra("uId", adapter.uid);
			adapter.context.startActivity(adapter.intent);
		} else if("1".equals(adapter.publishes.get(position).cType)) {
			adapter.intent.setClass(adapter.context, NewMeetingActivity.class);
			adapter.intent.putExtra("OpenType", "2");
			adapter.intent.putExtra("Title", adapter.publishes.get(position).cTitle);
			// NewMeetingActivity reads the picture as the Image "Image".
			Image image = new Image();
			image.imgUrl = adapter.publishes.get(position).cPicture;
			adapter.intent.putExtra("Image", image);
			adapter.intent.putExtra("uid", adapter.uid);
			adapter.intent.putExtra("cid", adapter.publishes.get(position).cId);
			adapter.context.startActivity(adapter.intent);
		}
	}
}
