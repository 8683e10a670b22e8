/*
 * Opens the address from the linkAddress extra in a WebView with JavaScript and zoom enabled and
 * file access turned off, adding an http scheme when the address has none. Key presses on the page
 * go to a listener that receives this activity, and the close button finishes it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;

import java.util.Locale;

public class ViewLinkActivity extends BaseActivity implements View.OnClickListener{
	private ImageView closedButton;
	WebView webView;
	private String linkaddress;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_view_link);
		closedButton  =(ImageView)findViewById(R.id.iv_closed);
		webView = (WebView)findViewById(R.id.wv_view_link);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void initData() {
		linkaddress = getIntent().getStringExtra("linkAddress");
		webView.getSettings().setJavaScriptEnabled(true);
		// File access is off, and on API 16 and above pages loaded from file URLs also may not
		// read other files or cross-origin content.
		webView.getSettings().setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// On API 19 and above text is auto-sized; older versions fall back to a fixed default font
		// size of 50.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	         webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
	     } else {
	         webView.getSettings().setDefaultFontSize(50);
	     }	
		String lowerAddress = linkaddress.trim().toLowerCase(Locale.US);
		if(lowerAddress.startsWith("http:")||lowerAddress.startsWith("https:")||lowerAddress.startsWith("ftp:")){
			webView.loadUrl(linkaddress);
		}else{
			webView.loadUrl("http://"+linkaddress);
		}
		webView.setWebViewClient(new LinkWebViewClient(ViewLinkActivity.this));
		webView.setWebChromeClient(new LinkChromeClient(ViewLinkActivity.this));
		webView.setOnKeyListener(new LinkBackKeyListener(ViewLinkActivity.this));
		closedButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_closed:
			finish();
			break;

		default:
			break;
		}
	}

}
