/*
 * Default web chrome client that holds the link viewer activity and overrides nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.webkit.WebChromeClient;

class LinkChromeClient extends WebChromeClient {
	final ViewLinkActivity activity;

	LinkChromeClient(ViewLinkActivity activity) {
		this.activity = activity;
	}
}
