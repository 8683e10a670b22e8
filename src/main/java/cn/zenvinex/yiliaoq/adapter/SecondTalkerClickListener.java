/*
 * Opens the talker page for the row's second person (index 1), unless that person's pId equals the
 * adapter's userId, in which case the click does nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class SecondTalkerClickListener implements View.OnClickListener {
	private final int position;
	final ConcalendarAdapter adapter;

	SecondTalkerClickListener(ConcalendarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.userId != adapter.items.get(position).person.get(1).pId){
			adapter.openTalker(adapter.items.get(position), 1);
		}
	}

}
