/*
 * Configures the fragment's WebView and loads content for message 1, choosing the load method from
 * the fragment's type field.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;

class WebViewWelcomHandler extends Handler {
	final WebViewWelcomFragment fragment;

	WebViewWelcomHandler(WebViewWelcomFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String content = (String) msg.obj;
			// JavaScript, zoom with built-in controls, wide viewport and overview mode are enabled
			// on every message 1, before any content loads.
			fragment.webView.getSettings().setJavaScriptEnabled(true);
			// 设置是否可缩放
			fragment.webView.getSettings().setSupportZoom(true);
			// 显示缩放按钮
			fragment.webView.getSettings().setBuiltInZoomControls(true);
			fragment.webView.getSettings().setUseWideViewPort(true);
			fragment.webView.getSettings().setLoadWithOverviewMode(true);
			// From API 19 on, text autosizing is used; older versions get a default font size of
			// 50 instead.
			if (Build.VERSION.SDK_INT >= 19) {
				fragment.webView
						.getSettings()
						.setLayoutAlgorithm(
								WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			} else {
				fragment.webView.getSettings().setDefaultFontSize(50);
			}

			// The received content becomes unusedText, with type reset to "0", only when
			// unusedText is null or empty. Otherwise text set earlier on the fragment is kept and
			// the message content goes unused.
			if (fragment.unusedText == null || fragment.unusedText.equals("")) {
				fragment.type = "0";
				fragment.unusedText = content;
			}
			// Type "1" treats unusedText as a URL and loads it, and "2" loads it as HTML data. Any
			// other type loads it as HTML with no base URL and installs the fragment's
			// InnerWebViewClient.
			if (fragment.type == "1") {
				fragment.webView.setEnabled(true);
				fragment.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				fragment.webView.setVisibility(View.VISIBLE);
				fragment.webView.getSettings().setUseWideViewPort(true);
				fragment.webView.loadUrl(fragment.unusedText);
			} else if (fragment.type == "2") {
				fragment.webView.loadData(fragment.unusedText,
						"text/html; charset=UTF-8", null);
			} else {
				fragment.webView.loadDataWithBaseURL(null, fragment.unusedText,
						"text/html", "utf-8", null);
				fragment.webView
						.setWebViewClient(fragment.new InnerWebViewClient());
			}
			break;
		}
	}
}
