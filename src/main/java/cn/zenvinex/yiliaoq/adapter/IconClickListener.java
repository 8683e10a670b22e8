/*
 * Forwards a tap on a message row's avatar to MessageAdapter.openCard, using the row position
 * captured when the row was bound.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class IconClickListener implements View.OnClickListener {

	final MessageAdapter adapter;

	private final int position;

	IconClickListener(MessageAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openCard(position);

	}
}
