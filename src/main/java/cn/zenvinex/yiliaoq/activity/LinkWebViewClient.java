/*
 * Keeps link navigation inside the activity's web view by loading each requested URL there and
 * reporting it as handled.
 */
package cn.zenvinex.yiliaoq.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
	final ViewLinkActivity activity;

	LinkWebViewClient(ViewLinkActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
