/*
 * Makes the back key step back through the web view's history. A back press is consumed while
 * history exists and otherwise falls through to default handling.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.KeyEvent;
import android.view.View;

class LinkBackKeyListener implements View.OnKeyListener {
	final ViewLinkActivity activity;

	LinkBackKeyListener(ViewLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean used = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& activity.webView.canGoBack()) {
			activity.webView.goBack();
			used = true;
		}
		return used;
	}
}
