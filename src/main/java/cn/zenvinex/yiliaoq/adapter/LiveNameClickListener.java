/*
 * Opens TalkerDetailActivity for the first speaker of one live row, passing that person's pId and
 * the meeting id as the extras "pId" and "cId".
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;

class LiveNameClickListener implements View.OnClickListener {
	final LiveAdapter adapter;
	private final int position;

	LiveNameClickListener(LiveAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		int pId = adapter.lives.get(position).cal.person.get(0).pId;
		Intent intent = new Intent(adapter.context, TalkerDetailActivity.class);
		intent.putExtra("pId", pId);
		// The cast requires the adapter's context to be a NewMeetingActivity; any other Context
		// throws ClassCastException here.
		intent.putExtra("cId", ((NewMeetingActivity) adapter.context).getMeetingId());
		adapter.context.startActivity(intent);
	}

}
