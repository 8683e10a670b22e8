/*
 * Shows a magazine/book resource (crType "4") or a paper (crType "6") in a WebView, loading a page
 * URL built from the "media" intent extra, the user id and the stored token. The page can call
 * back into the app through a JavaScript interface named "adFunction" to handle an image message
 * or open a user card. The bottom bar shows counts from the Media object, opens a comment popup
 * and sends a praise request guarded by canPraise and praising. Praise responses go to
 * PraiseCallback2, and onDestroy tears down the WebView.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 资源(杂志书籍、论文)的网页详情页面
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class ResourceWebActivity extends BaseActivity implements View.OnClickListener {
	// 标题栏
	private RelativeLayout titleBar;

	// 返回按钮
	private ImageButton backButton, shareButton;

	// Standalone back button, shown instead of the title bar for magazine resources.
	private RelativeLayout singleBackLayout;

	// 标题
	private TextView titleText;

	// h5界面
	WebView webView;

	// 评论
	LinearLayout commentLayout;

	// 评论数
	TextView commentCountText;

	// 点赞布局
	private LinearLayout praiseLayout;

	// 点赞数
	TextView praiseCountText;

	// 点赞图标
	ImageView praiseIcon;

	// 文章视频
	Media media;

	// 是否可以点赞
	boolean canPraise = true;

	// 用户id
	String uid;

	// 文章加载url和token
	private String url, token;

	// Built on the first comment tap and reused afterwards, keeping the same EditText and submit
	// listener.
	PopupWindow commentPopup;

	boolean shareEnabled = false;

	// 是否曾经请求过网络
	boolean praising = false;

	/** 弹出评论框 */
	@SuppressLint("InflateParams")
	private void showCommentPopup(View view) {
		if (commentPopup == null) {
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.popup_comment_content, null);
			EditText postEdit = (EditText) contentView
					.findViewById(R.id.et_pop_post);
			// 为发送按钮设置监听
			Button postButton = (Button) contentView
					.findViewById(R.id.bt_pop_post);
			postButton
					.setOnClickListener(new CommentSubmitClickListener(this,
							postEdit));
			// 将布局加载到popup中
			commentPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		// These settings and listeners are reapplied on every show, not only when the popup is
		// first built.
		commentPopup.setFocusable(true);
		commentPopup.setOutsideTouchable(false);
		// 设置背景
		commentPopup.setBackgroundDrawable(new BitmapDrawable());
		// Lets the window resize for the soft keyboard so the popup is not covered by it.
		commentPopup
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 在底部弹出
		commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		commentPopup.setOnDismissListener(new WebPopupDismissListener(this));
		// 拦截弹出框的触摸事件
		commentPopup.setTouchInterceptor(new NoopTouchListener(this));
	}

	private void scrollToComment() {
		// A zero-delay post runs ShowSoftInputRunnable on a later pass of the message loop, after
		// this click has finished showing the popup.
		handler.postDelayed(new ShowSoftInputRunnable(this), 0);
	}

	// 更新点赞数字的监听
	@SuppressLint("HandlerLeak")
	Handler handler = new PraiseUpdateHandler(this);

	/**
	 * 点赞请求
	 */
	private void praise() {
		// The praise target is the resource id as a string, with type "4".
		PostPraise postPraise = new PostPraise();
		postPraise.uid = uid;
		postPraise.relid = media.crId + "";
		postPraise.type = "4";
		new ApiRequest("http://www.healthapp.example/med/api/common/praise/add", postPraise,
				new PraiseCallback2(this)).post();
	}

	/** 点击分享时弹出分享菜单 */
	private void share() {
		// Builds a OnekeyShare dialog from the Media title and picture. The shared URL is the page
		// URL with "&token=" plus the token removed, so the link carries no token. Only ib_share
		// reaches this, and initData hides that button.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(media.crTitle);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(getString(R.string.wechat_apply));
		// 分享图片的网络地址
		oks.setImageUrl(media.crVideopic);
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(url.replace("&token=" + token, ""));
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://sharesdk.cn");
		// 启动分享界面
		oks.show(this);
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_resource_web);

		titleBar = (RelativeLayout) findViewById(R.id.rl_title);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		shareButton = (ImageButton) findViewById(R.id.ib_share);
		webView = (WebView) findViewById(R.id.wv_resource);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		commentCountText = (TextView) findViewById(R.id.tv_comment);
		praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
		praiseCountText = (TextView) findViewById(R.id.tv_praise);
		praiseIcon = (ImageView) findViewById(R.id.iv_praise);
		singleBackLayout = (RelativeLayout) findViewById(R.id.rl_back_single);
	}

	/** 自定义的JS接口类 */
	final class JsBridge {
		/**
		 * Called from page script with a JSON image description, which gson parses into Image
		 * before it is passed to AppUtil.handleImageMessage.
		 */
		@JavascriptInterface
		public void showAdvise(String img) {
			AppUtil.handleImageMessage(MyApplication.gson.fromJson(img,
					Image.class), ResourceWebActivity.this);
		}

		@JavascriptInterface
		public void showUserCard(String senderUid, String senderName) {
			// A sender id equal to the logged-in uid opens UserActivity with the "myCard" extra.
			// Any other id opens MyCardActivity with that id and name.
			if (uid.equals(senderUid)) {
				// 跳转到我的信息界面
				Intent myIntent = new Intent(ResourceWebActivity.this,
						UserActivity.class);
				myIntent.putExtra("myCard", "myCard");
				startActivityForResult(myIntent, 0);
			} else {
				// 进入用户名片页
				Intent intent = new Intent(ResourceWebActivity.this,
						MyCardActivity.class);
				intent.putExtra("uid", senderUid);
				intent.putExtra("name", senderName);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void initData() {
		token = MyApplication.getInstance().prefs.getString("token", "");
		// The "media" extra must be present, since its fields are read below without checks.
		media = (Media) getIntent().getSerializableExtra("media");
		uid = MyApplication.getInstance().prefs.getString("uId", "");
		// A positive crPraiseId marks the resource as already praised, which disables praising and
		// selects the highlighted icon.
		if (media.crPraiseId > 0) {
			canPraise = false;
		}
		// Only types "4" and "6" build a URL. Type 4 hides the title bar and shows the standalone
		// back button, and type 6 does the reverse.
		if ("4".equals(media.crType)) {
			// 杂志
			titleBar.setVisibility(View.GONE);
			singleBackLayout.setVisibility(View.VISIBLE);
			titleText.setText("杂志书籍");
			// The query carries resource_id, uid and token, e.g.
			// ...book.html?resource_id=12&uid=u1&token=t.
			url = "https://www.healthapp.example/mui-app/book.html" + "?resource_id=" + media.crId
					+ "&uid=" + uid + "&token=" + token;
		} else if ("6".equals(media.crType)) {
			// 论文
			titleBar.setVisibility(View.VISIBLE);
			singleBackLayout.setVisibility(View.GONE);
			titleText.setText("论文");
			url = "https://www.healthapp.example/mui-app/paper.html" + "?resource_id=" + media.crId
					+ "&uid=" + uid + "&token=" + token;
		}
		singleBackLayout.setOnClickListener(this);
		commentCountText.setText("评论(" + media.crComtnum + ")");
		praiseCountText.setText("(" + media.crUpnum + ")点赞");
		if (canPraise) {
			praiseIcon.setImageResource(R.drawable.shipinbofangdianzan);
		} else {
			praiseIcon.setImageResource(R.drawable.dianzan_hl);
		}
		praiseCountText.setTextColor(Color.parseColor("#FFFFFF"));

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// The share listener is set, but the button starts hidden.
		shareButton.setVisibility(View.GONE);
		commentLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);

		// 加载文章界面
		webView.setWebChromeClient(new ResourceWebChromeClient(this));
		webView.getSettings().setDomStorageEnabled(true);
		// 设置javascript是否可执行或打开页面时就执行
		webView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放
		webView.getSettings().setSupportZoom(true);
		// 设置出现缩放工具
		webView.getSettings().setBuiltInZoomControls(true);
		// 自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// 注册JS接口
		webView.addJavascriptInterface(new JsBridge(), "adFunction");
		// 4.4及以上使用文字自适应布局，否则设置默认字号
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webView.getSettings().setDefaultFontSize(50);
		}
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ib_back:
		case R.id.rl_back_single:
			finish();
			break;
		// 点击评论
		case R.id.ll_comment:
			// Scrolls the page down 2000 pixels before the popup opens.
			webView.scrollTo(0, 2000);
			// 弹出评论框
			showCommentPopup(v);
			scrollToComment();
			break;
		// 点赞
		case R.id.ll_praise:
			// praising is set before the request goes out, so further taps send nothing while it
			// stays true.
			if (canPraise && !praising) {
				praising = true;
				praise();
			}
			break;
		case R.id.ib_share:
			share();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.getSettings().setBuiltInZoomControls(false);
		// The WebView is destroyed only after super.onDestroy and after its zoom controls are
		// turned off.
		webView.destroy();
		// Calls MyApplication.popActivity with this activity as the last teardown step.
		MyApplication.getInstance().popActivity(this);
	}
}
