/*
 * Click listener that closes the talker detail screen by finishing its activity whenever the
 * attached view is tapped.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TalkerDetailActivity activity;

	BackClickListener(TalkerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}
