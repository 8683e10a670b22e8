/*
 * Closes the image viewer activity on any click of the view it is attached to.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class IconCloseListener implements View.OnClickListener {
	final ViewIconActivity activity;

	IconCloseListener(ViewIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
