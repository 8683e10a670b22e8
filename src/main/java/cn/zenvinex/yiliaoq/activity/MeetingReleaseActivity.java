/*
 * Runs the small-meeting publishing form as a web page inside a WebView and connects it to native
 * screens. initData builds the page URL from the stored user id and token, sets up the WebView and
 * registers JsBridge as adFunction, so page scripts can open the picture picker, show a toast,
 * open the confirm dialog or jump to the meeting detail screen. A picked picture returns through
 * onActivityResult, which checks its extension, pixel size and byte size before starting
 * FileUploadThread with uploadHandler and showing the loading overlay. The release button does not
 * submit natively; it calls the page's checkForm script.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.util.FileUploadThread;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小型会议发布页
 *
 */
@SuppressLint("NewApi")
public class MeetingReleaseActivity extends BaseActivity implements OnClickListener {
	WebView meetingWebView;
	private String pageUrl = "";
	private String compressedImagePath = "";
	private Handler uploadHandler = new GuideImagesHandler(this);
	RelativeLayout loadingLayout;
	private ImageView backImage;
	private Button releaseButton;
	/**
	 * Static, so every instance shares it; selectPic passes it to the picker as the current
	 * selection.
	 */
	public static List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	private String userId, userToken;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_meetingrelease);
		backImage = (ImageView) findViewById(R.id.iv_back);
		releaseButton = (Button) findViewById(R.id.bt_release);
		meetingWebView = (WebView) findViewById(R.id.wv_meetingrelease);
		loadingLayout=(RelativeLayout)findViewById(R.id.rl_link_loading);
	}

	@Override
	protected void initData() {
	backImage.setOnClickListener(this);
	releaseButton.setOnClickListener(this);
	userId = MyApplication.getInstance().prefs.getString("uId", "");
	// Unlike uId, a missing token falls back to the literal text "token", which then goes into the
	// page URL.
	userToken = MyApplication.getInstance().prefs.getString("token","token");
	pageUrl="https://www.health-portal.example/mui-app/mini_conference.html?uid="+userId+"&token="+userToken;
	// Must follow the pageUrl assignment, because setupWebView loads that URL at once.
	setupWebView();
	//获取压缩图文件夹
	compressedImagePath = Environment.getExternalStorageDirectory().getPath()+ "/ylq/temp";
	new File(compressedImagePath).mkdirs();
	// The final value is <external storage>/ylq/temp/compress.jpg.
	compressedImagePath=compressedImagePath+File.separator+"compress.jpg";
	}

	
	@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
	private void setupWebView() {
		meetingWebView.setWebChromeClient(new MeetingReleaseChromeClient(this));
		meetingWebView.getSettings().setDomStorageEnabled(true);
		meetingWebView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the @JavascriptInterface methods as window.adFunction; it is
		// registered before loadUrl so the object exists for the loaded page.
		meetingWebView.addJavascriptInterface(new JsBridge(),"adFunction");
		meetingWebView.getSettings().setSupportZoom(true);
		meetingWebView.getSettings().setBuiltInZoomControls(true);
		meetingWebView.getSettings().setUseWideViewPort(true);
		meetingWebView.getSettings().setLoadWithOverviewMode(true);
		// TEXT_AUTOSIZING needs API 19, so older devices get a fixed default font size of 50
		// instead.
		if(Build.VERSION.SDK_INT>=19){
			meetingWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		}else{
			meetingWebView.getSettings().setDefaultFontSize(50);
		}
		meetingWebView.loadUrl(pageUrl);
	}
	
	final class JsBridge {
		@JavascriptInterface
		public void selectPic(){
			Intent intent2 = new Intent();
			intent2.setClass(MeetingReleaseActivity.this,SelectPictureActivity.class);
			// Limits the picker to one picture, matching onActivityResult, which reads only the
			// first item.
			intent2.putExtra("MAX_NUM",1);
			intent2.putExtra("image_list",(Serializable) selectedImages);
			startActivityForResult(intent2, 0);
		}
		@JavascriptInterface
		public void showMeetingDetail(String cid){
			Intent intent = new Intent(MeetingReleaseActivity.this,MeetingDetailsActivity.class);
			intent.putExtra("cid",cid);
			startActivityForResult(intent, 0);
			// Closes this form right after opening the detail screen, so back from the details
			// does not return here.
			finish();
		}
		@JavascriptInterface
		public void showToast(String toast){
			Toast.makeText(MeetingReleaseActivity.this, toast,Toast.LENGTH_LONG).show();
		}
		@JavascriptInterface
		public void showconfirmRelease(){
			showConfirmDialog();
		}
	}
	/**
	 * 显示确认发布对话框
	 */
	private void showConfirmDialog() {
		try {
			final AlertDialog dlg = new AlertDialog.Builder(this).create();
			// Neither the back key nor a touch outside closes the dialog.
			dlg.setCancelable(false);
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
			// show() comes first so the dialog window exists; the custom layout then replaces its
			// content and the buttons are found in that window.
			dlg.setContentView(R.layout.dialog_releasemeeting_confirm);
			Window window = dlg.getWindow();
			window.setGravity(Gravity.CENTER);
			Button confirmButton = (Button) window.findViewById(R.id.bt_confirm);
			Button cancelButton = (Button) window.findViewById(R.id.bt_cancel);
			confirmButton.setOnClickListener(new ReleaseConfirmListener(this, dlg));
			cancelButton.setOnClickListener(new DialogCancelListener(this, dlg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Built before resultCode is checked; for example userId "42" gives .../upload/13/0/42.
	    String url = "http://www.health-portal.example/med/api/common/upload/13/" + 0 + "/" + userId;
            // requestCode is not checked, so any OK result from this screen's requests takes this
            // path.
            if (resultCode == RESULT_OK) {
				ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("intent_selected_picture");
				if (list == null || list.size() <= 0) {
				} else {
					String path = list.get(0).path;
					// The extension test is exact: .jpg, .JPG, .png and .PNG pass, but .Jpg or
					// .jpeg are rejected.
					if(path==null||(!path.endsWith(".png")&&!path.endsWith(".PNG")&&!path.endsWith(".jpg")&&!path.endsWith(".JPG"))){
						Toast.makeText(MeetingReleaseActivity.this,"请选择后缀为jpg和png的图片", Toast.LENGTH_LONG).show();
						return;
					}
					BitmapFactory.Options option = new BitmapFactory.Options();
					// A bounds-only decode fills outWidth and outHeight without loading pixels; if
					// the file cannot be decoded they are -1 and fail the size check.
					option.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, option);
					option.inJustDecodeBounds = false;
					int picWidth = option.outWidth;
					int picHeight = option.outHeight;
					// Each side is checked on its own: 1920x600 fails on height, and a portrait
					// 640x1080 fails on width.
					if (picWidth < 1080 || picHeight < 640) {
						Toast.makeText(MeetingReleaseActivity.this,
								"图片尺寸不可小于1080*640px", Toast.LENGTH_LONG).show();
						return;
					}
					File srcFile = new File(path);
					long srcFileSize =srcFile.length();//获取图片大小
					// The limit is 2,100,000 bytes; a file of exactly that size is still uploaded.
					if(srcFileSize>2100000L){//限制2M内
						Toast.makeText(MeetingReleaseActivity.this,"图片大小请小于2M", Toast.LENGTH_LONG).show();
					}else{
						// The original file at path is uploaded, and uploadHandler receives the
						// thread's messages.
						new FileUploadThread(url, path,uploadHandler).start();
						loadingLayout.setVisibility(View.VISIBLE);
					}
				}
            }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_release:
			// Submission is left to the page's checkForm script; the bridge's showconfirmRelease
			// is how the page opens the native confirm dialog.
			meetingWebView.loadUrl("javascript:checkForm()");
			break;

		default:
			break;
		}
	}
	
}
