/*
 * Closes the live video activity on any click of the view it is attached to.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ZhiboCloseListener implements View.OnClickListener {
	final VideoZhiboActivity activity;

	ZhiboCloseListener(VideoZhiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
