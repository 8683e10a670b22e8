/*
 * Handles a click on a header row: it reuses the adapter's shared Intent to open
 * CanlendarSeconActivity, passing flag 1, that row's calId and the adapter's conference id as
 * "cId". Extras put on the shared Intent by earlier clicks stay on it.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.CanlendarSeconActivity;

class CalendarItemClickListener implements View.OnClickListener {
	private final int position;
	final ConcalendarAdapter adapter;

	CalendarItemClickListener(ConcalendarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.intent.setClass(adapter.context, CanlendarSeconActivity.class);
		adapter.intent.putExtra("flag", 1);
		adapter.intent.putExtra("calId", adapter.items.get(position).calId);
		adapter.intent.putExtra("cId", adapter.conferenceId);
		adapter.context.startActivity(adapter.intent);
	}
}
