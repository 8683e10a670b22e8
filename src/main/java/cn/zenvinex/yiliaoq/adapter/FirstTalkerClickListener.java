/*
 * Opens the talker page for the row's first person (index 0), unless that person's pId equals the
 * adapter's userId, in which case the click does nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class FirstTalkerClickListener implements View.OnClickListener {
	private final int position;
	final ConcalendarAdapter adapter;

	FirstTalkerClickListener(ConcalendarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.userId != adapter.items.get(position).person.get(0).pId){
			adapter.openTalker(adapter.items.get(position), 0);
		}
	}
}
