/*
 * Handles a tap on a slide page: in landscape orientation it toggles the slide viewer's option
 * bars, and in portrait the tap does nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.res.Configuration;
import android.view.View;

class PptFullscreenClickListener implements View.OnClickListener {
	final ViewPPTActivity.PptPagerAdapter holder;

	PptFullscreenClickListener(ViewPPTActivity.PptPagerAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			holder.activity.toggleOptionsBar();
		}
	}
}
