/*
 * Displays one conference, identified by the "cid" extra, as a web page with a bottom bar for
 * likes, comments and sign-up. initData builds detailUrl from the stored user id, token and app
 * name. It then calls loadDetail, which fetches the conference summary through
 * MeetingSmallCallback, and finally configures and loads the WebView. The page can call back into
 * the activity through the JsBridge exposed as "adFunction". conferenceInfo starts out null, so
 * the share, like and sign-up clicks check it first, while updateCounts reads it to paint the bar.
 * Praise, comment and share reports each go to their own endpoint with their own callback.
 * reloadOnResume decides whether a resume fetches the summary again.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetConferenceSmall;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.PostAddComment;
import cn.zenvinex.yiliaoq.domain.PostConferenceSmall;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.domain.PostUserShare;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Handles its own bottom-bar and toolbar clicks in onClick, switching on the view id.
 */
@SuppressLint("NewApi")
public class MeetingDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backIcon;
	private ImageView shareIcon;

	WebView detailWebView;

	private LinearLayout likeLayout;
	ImageView likeIcon;
	TextView likeNumText;

	private LinearLayout commentLayout;
	private ImageView commentIcon;
	TextView commentNumText;

	private LinearLayout enterLayout;
	private ImageView enterIcon;
	private TextView enterNumText;

	private String conferenceId;;
	private String userId;
	private String userToken;

	/**
	 * Null until assigned. Every click path that reads it checks for null first, but updateCounts
	 * dereferences it directly and may only run after it is set.
	 */
	GetConferenceSmall conferenceInfo;
	GetPostPraise.Praise praiseInfo;

	int praiseCount;
	int commentCount;

	private String detailUrl = "";
	/**
	 * Starts true, so the first onResume does not repeat the loadDetail already made in initData.
	 * onClick sets it to false after opening the sign-up form, which makes every later resume
	 * refetch the summary. Opening the success or advisory screen sets it back to true.
	 */
	private boolean reloadOnResume = true;

	PopupWindow commentPopup;
	EditText commentInput;
	boolean commentSubmitting = false;
	private String appName = "";
	Handler scrollHandler = new MeetingDetailHandler(this);

	/**
	 * 显示评论框
	 */
	@SuppressLint("InflateParams")
	private void showCommentPopup(View parent) {
		// The popup and its EditText are inflated once and reused, so text typed earlier stays
		// between openings. commentInput is assigned only here, so submitComment depends on this
		// method having run first.
		if (commentPopup == null) {
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.popup_meetingdetail, null);
			Button commentSubmit = (Button) contentView.findViewById(R.id.bt_pop_post);
			commentInput = (EditText) contentView.findViewById(R.id.et_pop_post);
			commentSubmit.setOnClickListener(new MeetingPostClickListener(this));
			commentPopup = new PopupWindow(contentView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}
		// Focus, background and soft-input settings are reapplied on every show, not only on
		// creation.
		commentPopup.setFocusable(true);
		commentPopup.setOutsideTouchable(false);
		commentPopup.setBackgroundDrawable(new BitmapDrawable());

		// 设置软键盘自适应界面
		commentPopup
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 设置菜单显示的位置
		commentPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		commentPopup.setOnDismissListener(new MeetingPopupDismissListener(this));

		// 监听菜单的触摸事件
		commentPopup.setTouchInterceptor(new MeetingTouchListener(this));
	}

	@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
	private void initWebView() {

		detailWebView.setWebChromeClient(new MeetingWebChromeClient(this));
		detailWebView.getSettings().setDomStorageEnabled(true);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放，默认为true。是下面那个的前提。
		detailWebView.getSettings().setSupportZoom(true);
		// 设置内置的缩放控件。若为false，则该WebView不可缩放
		detailWebView.getSettings().setBuiltInZoomControls(true);
		// 扩大比例的缩放
		detailWebView.getSettings().setUseWideViewPort(true);
		// 自适应屏幕
		detailWebView.getSettings().setLoadWithOverviewMode(true);
		// 添加js交互接口类，并起别名 adFunction
		detailWebView.addJavascriptInterface(new JsBridge(), "adFunction");

		// API 19 and above rely on text autosizing, while older versions get a fixed default font
		// size of 50.
		if (Build.VERSION.SDK_INT >= 19) {
			detailWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			detailWebView.getSettings().setDefaultFontSize(50);
		}

		// Loading is the last step, so the page starts with the settings and the bridge already in
		// place.
		detailWebView.loadUrl(detailUrl);
	}

	/**
	 * The loaded page invokes these methods, and each one turns string arguments into an activity
	 * launch or into image handling. Numeric arguments are parsed here and throw
	 * NumberFormatException on non-numeric text.
	 */
	final class JsBridge {

		@JavascriptInterface
		public void showAdvise(String id) {
			// The argument is JSON text, which gson parses into an Image before it is handed to
			// AppUtil.handleImageMessage with this activity.
			Image image = MyApplication.gson.fromJson(id, Image.class);
			AppUtil.handleImageMessage(image, MeetingDetailsActivity.this);
		}

		@JavascriptInterface
		public void showLive(String id) {
			Intent intent = new Intent();
			intent.setClass(MeetingDetailsActivity.this,
					NewMeetingActivity.class);
			intent.putExtra("Flag", "4");
			intent.putExtra("liveCid", id);
			MeetingDetailsActivity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void showMapPos(String longitude, String latitude) {
			Intent intent = new Intent();
			intent.setClass(AppUtil.getAppContext(), ShowLocationActivity.class);
			// parseDouble requires plain decimal strings such as "116.40" for both coordinates.
			intent.putExtra("Longitude", Double.parseDouble(longitude));
			intent.putExtra("Latitude", Double.parseDouble(latitude));
			MeetingDetailsActivity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void showResource(String type, String id, String id1, String id2, String id3) {

			Intent intent = new Intent();
			intent.setClass(AppUtil.getAppContext(), ResourceChannelActivity.class);
			// type, id and id3 are parsed to int, while id1 and id2 pass through unchanged as the
			// two area strings.
			intent.putExtra("OpenType", Integer.parseInt(type));
			intent.putExtra("ResourceType", Integer.parseInt(id));
			intent.putExtra("resourceChooseArea", id1);
			intent.putExtra("resourceChooseAreaCode", id2);
			intent.putExtra("conferenceId", Integer.parseInt(id3));
			MeetingDetailsActivity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void showUserCard(String id, String name) {
			// The id is compared with the stored user id. A match opens UserActivity marked
			// "myCard", and anyone else opens MyCardActivity with uid and name. Both launches use
			// request code 0.
			if(userId.equals(id)){
				Intent intent = new Intent(MeetingDetailsActivity.this,UserActivity.class);
				intent.putExtra("myCard", "myCard");
				startActivityForResult(intent,0);
			}else{
				Intent intent = new Intent(MeetingDetailsActivity.this,MyCardActivity.class);
				intent.putExtra("uid",id);
				intent.putExtra("name",name);
				startActivityForResult(intent,0);
			}
		}

	}

	/**
	 * 滚动到评论
	 */
	private void scrollToBottom() {
		// A zero delay still queues ShowKeyboardRunnable, so it runs only after the current click
		// handling, including showing the popup, has returned.
		Runnable r = new ShowKeyboardRunnable(this);
		scrollHandler.postDelayed(r, 0);
	}

	// 获取内容详情
	private void loadDetail() {
		// Sends cid, uid and the app name with an "_A" suffix. The reply goes to
		// MeetingSmallCallback, which is built with this activity.
		PostConferenceSmall postConferenceSmall = new PostConferenceSmall();
		postConferenceSmall.setCid(conferenceId);
		postConferenceSmall.setUid(userId);
		postConferenceSmall.setAppname(getResources().getString(R.string.app_name) + "_A");
		new ApiRequest("http://www.healthapp.example/med/api/con/getsmallconf",
				postConferenceSmall, new MeetingSmallCallback(this)).post();
	}

	private void praise() {
		PostPraise postPraise = new PostPraise();
		postPraise.uid = userId;
		postPraise.relid = conferenceId;
		// Type "5" with relid set to the conference id is the same pair that submitComment sends.
		// reportShare uses type "1".
		postPraise.type = "5";

		// 发送点赞请求
		new ApiRequest("http://www.healthapp.example/med/api/common/praise/add",
				postPraise, new PraiseCallback(this)).post();
	}

	final void submitComment() {
		PostAddComment commentPost = new PostAddComment();
		commentPost.setUid(userId);
		commentPost.setType("5");
		commentPost.setRelid(conferenceId);

		// Input made only of whitespace is treated as empty. Non-blank text is sent untrimmed,
		// including its surrounding spaces.
		if (!"".equals(commentInput.getText().toString().trim())) {
			commentPost.setContent(commentInput.getText().toString());

			new ApiRequest(
					"http://www.healthapp.example/med/api/common/comment/add",
					commentPost, new CommentCallback(this)).post();
		} else {
			ToastUtil.showToast(this, "评论不能为空!");
			// A rejected comment clears the submitting flag, so a later tap on the post button is
			// not blocked.
			commentSubmitting = false;
		}
	}

	/**
	 * 上报内容分享
	 */
	private void reportShare() {
		PostUserShare postUserShare = new PostUserShare();
		postUserShare.setUid(userId);
		postUserShare.setType("1");
		postUserShare.setRelid(conferenceId);
		new ApiRequest("http://www.healthapp.example/med/api/user/usershare",
				postUserShare, new ShareCallback(this)).post();
	}

	/**
	 * 显示分享设置界面
	 */
	private void showShareDialog() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(conferenceInfo.conference.cTitle);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("时间:" + conferenceInfo.conference.conDay + "\n地点:"
				+ conferenceInfo.conference.cArea + "\t"
				+ conferenceInfo.conference.cAddress);
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		oks.setImageUrl(conferenceInfo.conference.cPoster);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(detailUrl.replace("&token=" + userToken, ""));
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(this);

		// The share is reported as soon as the dialog is shown, not when a platform share
		// completes.
		reportShare();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_meetingdetails);

		backIcon = (ImageView) findViewById(R.id.iv_back);
		shareIcon = (ImageView) findViewById(R.id.iv_share);

		detailWebView = (WebView) findViewById(R.id.wv_meetingdetail);

		likeLayout = (LinearLayout) findViewById(R.id.ll_like_fahter);
		likeIcon = (ImageView) findViewById(R.id.iv_like_icon);
		likeNumText = (TextView) findViewById(R.id.tv_like_num);

		commentLayout = (LinearLayout) findViewById(R.id.ll_comment_father);
		commentIcon = (ImageView) findViewById(R.id.iv_comment_icon);
		commentNumText = (TextView) findViewById(R.id.tv_comment_num);

		enterLayout = (LinearLayout) findViewById(R.id.ll_entername_father);
		enterIcon = (ImageView) findViewById(R.id.iv_entername_icon);
		enterNumText = (TextView) findViewById(R.id.tv_entername_num);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	protected void initData() {
		ShareSDK.initSDK(this);

		backIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		enterLayout.setOnClickListener(this);

		Intent intent = getIntent();
		SharedPreferences prefs = MyApplication.getInstance().sharedPrefs;
		userId = prefs.getString("uId", "");

		conferenceId = intent.getStringExtra("cid");

		// A missing token preference falls back to the literal string "token", which is then
		// embedded in detailUrl.
		userToken = MyApplication.getInstance().sharedPrefs
				.getString("token", "token");

		appName = getString(R.string.app_name);
		// The parameters are concatenated exactly as they are. The URL has to be built before
		// initWebView, which loads it.
		detailUrl = "https://www.healthapp.example/mui-app/conference_detail.html?"
				+ "uid="
				+ userId
				+ "&cid="
				+ conferenceId
				+ "&token="
				+ userToken
				+ "&appname=" + appName;

		// loadDetail only posts the request, so the page starts loading while the summary is still
		// outstanding.
		loadDetail();
		initWebView();
	}

	public void updateCounts() {

		// With ceApply "1", applyfl "1" shows the orange "my sign-up info" button and applyfl "0"
		// the green "sign up" button. With ceApply "0", the green "consult" button is turned
		// orange when applyfl is "1". Any other combination leaves the button as it was.
		if (conferenceInfo.conferenceext != null) {

			if ("1".equals(conferenceInfo.conferenceext.ceApply)) {

				if (conferenceInfo.applyfl != null
						&& "1".equals(conferenceInfo.applyfl)) {
					enterNumText.setText("我的报名信息");
					enterIcon.setImageResource(R.drawable.baoming_hl);
					enterLayout.setBackgroundColor(Color.parseColor("#f39800"));
				} else if (conferenceInfo.applyfl != null
						&& "0".equals(conferenceInfo.applyfl)) {
					enterNumText.setText("我要报名");
					enterIcon.setImageResource(R.drawable.baoming);
					enterLayout.setBackgroundColor(Color.parseColor("#009944"));
				}

			} else if ("0".equals(conferenceInfo.conferenceext.ceApply)) {

				enterNumText.setText("我要咨询");
				enterIcon.setImageResource(R.drawable.baoming);
				enterLayout.setBackgroundColor(Color.parseColor("#009944"));

				if (conferenceInfo.applyfl != null
						&& "1".equals(conferenceInfo.applyfl)) {
					enterNumText.setText("我的报名信息");
					enterIcon.setImageResource(R.drawable.baoming_hl);
					enterLayout.setBackgroundColor(Color.parseColor("#f39800"));
				}
			}

			// The counts come only from conferenceext, so cePraiseNum 12 gives "点赞(12)". Without
			// conferenceext the labels keep their earlier text.
			praiseCount = conferenceInfo.conferenceext.cePraiseNum;
			commentCount = conferenceInfo.conferenceext.ceCommentNum;
			likeNumText.setText("点赞" + "(" + praiseCount + ")");
			commentNumText.setText("评论" + "(" + commentCount + ")");
		}

		// Only praisefl "0" shows the not-liked icon. A null or any other value shows the liked
		// icon.
		if (conferenceInfo.praisefl != null
				&& "0".equals(conferenceInfo.praisefl)) {
			likeIcon.setImageResource(R.drawable.dianzan1);
		} else {
			likeIcon.setImageResource(R.drawable.dianzan_hl);
		}
	}

	@Override
	public void onClick(View v) {
		// Prepared for every click but used only by the sign-up branches.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			if (conferenceInfo != null) {
				showShareDialog();
			}
			break;
		case R.id.ll_like_fahter:
			if (conferenceInfo == null) {
				break;
			}
			// Only praisefl "0" sends a praise request. Any other value, including null, just
			// shows the "already liked" toast.
			if ("0".equals(conferenceInfo.praisefl)) {
				praise();
			} else {
				ToastUtil.showToast(this, "您已赞过");
			}
			break;
		case R.id.ll_comment_father:
			// The page is told to run its scrollBottom() script, then the comment popup opens,
			// then ShowKeyboardRunnable is queued.
			this.detailWebView.loadUrl("javascript:scrollBottom()");
			showCommentPopup(v);
			scrollToBottom();
			break;
		case R.id.ll_entername_father:
			if (conferenceInfo == null || conferenceInfo.conferenceext == null) {
				break;
			}
			// Mirrors the branches of updateCounts. Only opening EnternameActivity sets
			// reloadOnResume to false, so returning from the form refetches applyfl.
			if ("1".equals(conferenceInfo.conferenceext.ceApply)) {
				if ("1".equals(conferenceInfo.applyfl)) {

					intent.setClass(AppUtil.getAppContext(),
							EnternameSuccessActivity.class);
					intent.putExtra("cid", conferenceId);
					intent.putExtra("Flag", "Success");
					intent.putExtra("ConferenceExt", conferenceInfo.conferenceext);
					AppUtil.startActivityFromIntent(intent);

					reloadOnResume = true;

				} else if ("0".equals(conferenceInfo.applyfl)) {

					intent.setClass(AppUtil.getAppContext(),
							EnternameActivity.class);
					intent.putExtra("cid", conferenceId);
					intent.putExtra("ConferenceExt", conferenceInfo.conferenceext);
					AppUtil.startActivityFromIntent(intent);

					reloadOnResume = false;
				}
			} else if ("0".equals(conferenceInfo.conferenceext.ceApply)) {

				intent.setClass(AppUtil.getAppContext(),
						EnternameSuccessActivity.class);
				intent.putExtra("cid", conferenceId);
				intent.putExtra("Flag", "Advisory");
				// The second putExtra with the same key replaces "Advisory" with "Success" when
				// the user has already applied.
				if (conferenceInfo.applyfl != null
						&& "1".equals(conferenceInfo.applyfl)) {
					intent.putExtra("Flag", "Success");
				}
				intent.putExtra("ConferenceExt", conferenceInfo.conferenceext);
				AppUtil.startActivityFromIntent(intent);

				reloadOnResume = true;
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// Refetches only when the flag is false, which happens after the sign-up form was opened.
		// The first resume is skipped because the flag starts out true.
		if (!reloadOnResume) {
			loadDetail();
		}
		super.onResume();
	}
}
