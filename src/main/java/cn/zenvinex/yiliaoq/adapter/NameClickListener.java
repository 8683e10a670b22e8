/*
 * Forwards a tap on a message row's user name to MessageAdapter.openCard, so the name behaves
 * exactly like the avatar.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class NameClickListener implements View.OnClickListener {

	final MessageAdapter adapter;

	private final int position;

	NameClickListener(MessageAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openCard(position);
	}
}
