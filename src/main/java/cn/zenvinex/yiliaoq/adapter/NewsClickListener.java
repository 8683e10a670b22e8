/*
 * Opens NewMeetingActivity for a ChannelNewsAdapter row, passing the item's infoId and a Flag
 * extra of "5". The item is looked up in the adapter's list at click time, not when the listener
 * is created.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class NewsClickListener implements View.OnClickListener {
	final ChannelNewsAdapter adapter;
	private final int position;

	NewsClickListener(ChannelNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, NewMeetingActivity.class);
		intent.putExtra("Flag", "5");
		intent.putExtra("infoid", adapter.infos.get(position).infoId);
		adapter.context.startActivity(intent);

	}
}
