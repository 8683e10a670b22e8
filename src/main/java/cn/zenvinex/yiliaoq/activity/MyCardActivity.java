/*
 * Shows another user's profile card. initData takes the target uid from the intent extras or from
 * a VIEW deep link, reads the viewer's uid from preferences and requests the profile through
 * loadUserDetail. fillCard copies the profile held in userDetail onto the views and records the
 * follow and friend states. onClick reads those states to choose between following and
 * unfollowing, and between chatting and sending a friend request. Each action posts ownUid and
 * targetUid through ApiRequest, with a callback that holds this activity, and onResume restores
 * the styles that clicks change before leaving the screen.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.PopupItemAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.PostAddFocus;
import cn.zenvinex.yiliaoq.domain.PostCancelFocus;
import cn.zenvinex.yiliaoq.domain.PostOwnId;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyCardActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Built on the first toggleMenu call and kept afterwards; onClick shows it below the menu
	 * icon.
	 */
	PopupWindow menuPopup;
	/**
	 * Viewer's uid from preferences, or "" when none is stored, so the equals check in initData
	 * never runs on null.
	 */
	private String ownUid;
	/**
	 * Uid of the card's owner; it goes into every request and is passed to each screen opened from
	 * the card.
	 */
	private String targetUid;
	private String targetName;
	/**
	 * Copied from userDetail.isfollow in fillCard; only "0" and "1" make the follow button do
	 * anything when clicked.
	 */
	String followState;
	/**
	 * Tracks whether the description shows up to 15 lines instead of 3; only the toggle arrow
	 * flips it.
	 */
	private Boolean contentExpanded = false;
	/**
	 * "1" opens a chat and "0" or "2" sends a friend request; followUser also sends it as the
	 * follow type.
	 */
	private String friendState;
	Handler handler = new MyCardHandler(this);
	GetUserDetailInformation userDetail;
	User user;
	/**
	 * Parsed from uFansNum in fillCard, or 0 when that field is null.
	 */
	int fansCount = 0;
	ScrollView scrollView;

	// 关闭当前页面
	private ImageView backIcon;
	// 分享
	private ImageView menuIcon;
	// 用户头像
	private ImageView userIcon;
	// 名字
	private TextView userName;
	// 职称
	private TextView userRate;
	// 单位
	private TextView company;
	// 当前关注
	TextView focusNum;
	// 粉丝数
	TextView fansNum;
	// 会议数
	private TextView newsNum;
	// 查看会议
	private LinearLayout newsLayout;
	// 查看共同好友
	private LinearLayout commentFriendLayout;
	// 共同好友数
	private TextView commentFriendNum;
	// 关注按钮
	Button focusButton;
	// 发消息按钮
	Button messageButton;
	// 个人简介
	private TextView contentText;
	// 查看资源
	private LinearLayout resourcesLayout;
	// 资源数
	private TextView resourcesNum;
	// 查看动态
	private LinearLayout dongtaiLayout;
	// 动态数
	private TextView dongtaiNum;
	// 个人简介
	private LinearLayout contentLayout;
	private ImageView contentDivider;
	private ImageView contentToggle;
	private ImageView macIcon;
	private TextView macText;
	private ImageView realnameIcon;
	private TextView realnameText;
	private ImageView dongtaiIcon;
	private TextView dongtaiText;
	private ImageView dongtaiArrow;
	private LinearLayout dongtaiDivider;
	private TextView contentTitle;
	private ImageView friendIcon;
	private TextView friendText;
	private ImageView friendArrow;
	private View friendDivider;

	/**
	 * Renders userDetail onto the views and does nothing while it is null, so a call before the
	 * profile arrives leaves the layout as inflated. Missing strings and counts are replaced by
	 * defaults and written back into user, so later readers such as shareCard see "" for a missing
	 * name instead of null.
	 */
	final void fillCard() {
		if (userDetail != null) {
			// 体现名片页面的用户信息
			user = userDetail.user;

			// Integer.valueOf throws NumberFormatException if the field holds anything but an
			// optional sign and digits.
			fansCount = Integer.valueOf(user.uFansNum == null ? "0" : user.uFansNum);

			if (user.uIcon != null && !TextUtils.isEmpty(user.uIcon)) {
				MyApplication.imageLoader.displayImage(user.uIcon, userIcon);
			}
			// For user type "3" the activity and common-friend rows are hidden and made
			// unclickable; other types keep them.
			if ("3".equals(user.uType)) {
				dongtaiLayout.setClickable(false);
				commentFriendLayout.setClickable(false);
				dongtaiIcon.setVisibility(View.GONE);
				dongtaiText.setVisibility(View.GONE);
				dongtaiArrow.setVisibility(View.GONE);
				dongtaiDivider.setVisibility(View.GONE);
				friendIcon.setVisibility(View.GONE);
				friendText.setVisibility(View.GONE);
				commentFriendNum.setVisibility(View.GONE);
				friendArrow.setVisibility(View.GONE);
				friendDivider.setVisibility(View.GONE);
			}

			// Levels "1" to "3" each pick a badge and a label, "0" and null hide the badge, and
			// any other value keeps the layout's defaults.
			if (user.uPLevel != null) {
				if (user.uPLevel.equals("1")) {
					macIcon.setImageResource(R.drawable.jiangzhelv);
					macText.setText("中级讲者");
				} else if (user.uPLevel.equals("2")) {
					macIcon.setImageResource(R.drawable.jiangzhe);
					macText.setText("高级讲者");
				} else if (user.uPLevel.equals("3")) {
					macIcon.setImageResource(R.drawable.jiangzhefen);
					macText.setText("资深讲者");
				} else if (user.uPLevel.equals("0")) {
					macIcon.setVisibility(View.GONE);
					macText.setVisibility(View.GONE);
				}
			} else {
				macIcon.setVisibility(View.GONE);
				macText.setVisibility(View.GONE);
			}

			// "1", "0" and "2" select verified, unverified and pending. Null or empty shows
			// unverified, and any other value leaves these views untouched.
			if (user.uRealname != null && !"".equals(user.uRealname)) {
				if (user.uRealname.equals("1")) {
					realnameIcon.setImageResource(R.drawable.shiming);
					realnameText.setText("已实名认证");
				} else if (user.uRealname.equals("0")) {
					realnameIcon.setImageResource(R.drawable.shiminghui);
					realnameText.setText("未实名认证");
				} else if (user.uRealname.equals("2")) {
					realnameIcon.setImageResource(R.drawable.shiminghui);
					realnameText.setText("实名认证中");
				}
			} else {
				realnameIcon.setImageResource(R.drawable.shiminghui);
				realnameText.setText("未实名认证");
			}

			if (user.uDesc == null || user.uDesc.equals("")) {
				contentLayout.setVisibility(View.GONE);
			} else {
				contentText.setText(user.uDesc);
				// getLineCount reports the lines of the current layout, and the arrow and divider
				// appear only above three: 5 lines shows them, 3 hides them.
				int lineCount = contentText.getLineCount();
				if (lineCount > 3) {
					contentDivider.setVisibility(View.VISIBLE);
					contentToggle.setVisibility(View.VISIBLE);
				} else {
					contentDivider.setVisibility(View.GONE);
					contentToggle.setVisibility(View.GONE);
				}

				// The description always starts collapsed at 3 lines, and the toggle in onClick
				// expands it to 15.
				contentText.setMaxLines(3);

				contentLayout.setVisibility(View.VISIBLE);
			}

			if (user.uName == null) {
				user.uName = "";
			}
			userName.setText(user.uName);
			if (user.uTitle == null || user.uTitle.equals("")) {
				user.uTitle = "暂无职称信息";
			}
			userRate.setText(user.uTitle);
			if (user.uOrg == null || user.uOrg.equals("")) {
				user.uOrg = "暂无单位信息";
			}
			company.setText(user.uOrg);

			if (user.uFollowNum == null) {
				user.uFollowNum = "0";
			}
			focusNum.setText("关注：" + user.uFollowNum);
			if (user.uFansNum == null) {
				user.uFansNum = "0";
			}
			fansNum.setText("粉丝：" + user.uFansNum);
			// uConfNum and uResourceNum are numbers, so a value below 1, such as -2, is shown as
			// "0".
			if (user.uConfNum < 1) {
				user.uConfNum = 0;
			}
			newsNum.setText(user.uConfNum + "");
			if (user.uResourceNum < 1) {
				user.uResourceNum = 0;
			}
			resourcesNum.setText(user.uResourceNum + "");
			if (user.uArtiNum == null) {
				user.uArtiNum = "0";
			}
			dongtaiNum.setText(user.uArtiNum);

			// fconum is the common-friend count shown beside that row, and it defaults to "0".
			if (userDetail.fconum == null) {
				userDetail.fconum = "0";
			}
			commentFriendNum.setText(userDetail.fconum);

			// Any value other than "0" and "1" leaves the button's text as inflated.
			followState = userDetail.isfollow;
			if ("0".equals(followState)) {
				focusButton.setText("关注");
			} else if ("1".equals(followState)) {
				focusButton.setText("取消关注");
			}

			// "0" and "2" both get the add-friend label, matching onClick, where both send a
			// request.
			friendState = userDetail.isfriend;
			if ("1".equals(friendState)) {
				messageButton.setText("发消息");
			} else if ("0".equals(friendState)) {
				messageButton.setText("加为好友");
			} else if ("2".equals(friendState)) {
				messageButton.setText("加为好友");
			}
		}
	}

	/**
	 * Sends a friend request from ownUid to targetUid in a PostCancelFocus body that holds just
	 * the two ids; MyCardApplyCallback receives the reply.
	 */
	private void addFriend() {
		PostCancelFocus friend = new PostCancelFocus();
		friend.setUid(ownUid);
		friend.setTo_uid(targetUid);
		ApiRequest request = new ApiRequest(
				"http://www.clinic-app.example/med/api/contact/friend/apply", friend,
				new MyCardApplyCallback(MyCardActivity.this));
		request.execute();
	}

	/**
	 * Opens a private chat with targetUid through RongIM, passing an empty title.
	 */
	private void startChat() {
		RongIM.getInstance().startPrivateChat(this, targetUid, "");
	}

	/**
	 * Besides the two ids, the follow request carries friendState as its follow type;
	 * MyCardFollowCallback receives the reply.
	 */
	private void followUser() {
		PostAddFocus add = new PostAddFocus();
		add.setUid(ownUid);
		add.setTo_uid(targetUid);
		add.setFolw_type(friendState);
		ApiRequest request = new ApiRequest(
				"http://www.clinic-app.example/med/api/contact/follow/add", add,
				new MyCardFollowCallback(MyCardActivity.this));
		request.execute();
	}

	/**
	 * Uses the same two-id body as addFriend, sent to the follow delete endpoint;
	 * MyCardUnfollowCallback receives the reply.
	 */
	private void unfollowUser() {
		PostCancelFocus cancel = new PostCancelFocus();
		cancel.setUid(ownUid);
		cancel.setTo_uid(targetUid);
		ApiRequest request = new ApiRequest(
				"http://www.clinic-app.example/med/api/contact/follow/delete", cancel,
				new MyCardUnfollowCallback(MyCardActivity.this));
		request.execute();
	}

	/**
	 * onClick calls showAsDropDown right after this. The first call therefore only builds the
	 * window, and each later call dismisses the existing instance before it is shown again in the
	 * same place.
	 */
	private void toggleMenu() {
		if (menuPopup != null) {
			menuPopup.dismiss();
		} else {
			showMenu();
		}
	}

	/**
	 * Builds a one-item menu for sharing the card and stores it in menuPopup without showing it.
	 * The window wraps its content and is focusable (last constructor argument), and the touch
	 * listener on the content view is given this activity.
	 */
	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private void showMenu() {
		List<String> items = new ArrayList<String>();
		items.add("分享名片");
		PopupItemAdapter menuAdapter = new PopupItemAdapter(
				MyCardActivity.this, items, 1);
		View popupMenu = LayoutInflater.from(MyCardActivity.this).inflate(
				R.layout.popup, null);
		ListView listView = (ListView) popupMenu.findViewById(R.id.lv_Group);
		listView.setBackgroundColor(0xffffffff);
		listView.setAdapter(menuAdapter);
		listView.setOnItemClickListener(new MyCardItemClickListener(this));

		menuPopup = new PopupWindow(popupMenu, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		popupMenu.setOnTouchListener(new MyCardTouchDismissListener(this));
	}

	/**
	 * Needs user, which only fillCard sets. It falls back to a default picture when the user has
	 * no icon, and the shared link carries user.uId as a query parameter.
	 */
	final void shareCard() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 标题
		oks.setTitle(user.uName + "的名片");
		// 标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// 分享文本
		oks.setText(getResources().getString(R.string.wechat_share_card));
		String picUrl = user.uIcon;
		if (picUrl == null || TextUtils.isEmpty(picUrl)) {
			picUrl = "http://static.clinic-app.example/upload/icon/user_default.png";
		}
		oks.setImageUrl(picUrl);// 网络图片的分享地址
		// 分享链接
		oks.setUrl("http://www.clinic-app.example/Conference/person_card_cda.html?zenvinex_uid="
				+ user.uId);
		// 对这条分享的评论
		oks.setComment("我是测试评论文本");
		// 分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");
		oks.show(MyCardActivity.this);
	}

	// 获取用户详情
	private void loadUserDetail() {
		// Uri.encode percent-encodes targetUid before it goes into the path, so characters such as
		// '/' or '?' cannot change the endpoint.
		String url = "http://www.clinic-app.example/med/api/user/" + Uri.encode(targetUid);
		// The viewer's own uid goes in the request body; MyCardUserDetailCallback receives the
		// reply.
		PostOwnId post = new PostOwnId();
		post.setOwnid(ownUid);
		ApiRequest request = new ApiRequest(url, post,
				new MyCardUserDetailCallback(MyCardActivity.this));
		request.execute();
	}

	@Override
	protected void initView() {
		// Only looks up views; initData sets listeners on them and so relies on these fields being
		// assigned first.
		setContentView(R.layout.activity_my_card_new);
		scrollView = (ScrollView) findViewById(R.id.sv_scro);
		// 关闭当前页面
		backIcon = (ImageView) findViewById(R.id.iv_back);
		// 页面标题
		contentTitle = (TextView) findViewById(R.id.tv_title);
		// 分享
		menuIcon = (ImageView) findViewById(R.id.iv_menu);
		// 用户头像
		userIcon = (ImageView) findViewById(R.id.iv_user_icon);
		// 名字
		userName = (TextView) findViewById(R.id.tv_user_name);
		// 职称
		userRate = (TextView) findViewById(R.id.tv_user_rate);
		// 单位
		company = (TextView) findViewById(R.id.tv_company);
		// 当前关注
		focusNum = (TextView) findViewById(R.id.tv_focus_num);
		// 粉丝数
		fansNum = (TextView) findViewById(R.id.tv_fans_num);
		// 会议数
		newsNum = (TextView) findViewById(R.id.tv_news_num);
		// 查看会议
		newsLayout = (LinearLayout) findViewById(R.id.ll_my_news);
		// 共同好友数
		commentFriendNum = (TextView) findViewById(R.id.tv_comment_friend_num);
		// 查看共同好友
		commentFriendLayout = (LinearLayout) findViewById(R.id.ll_comment_friend);
		// 关注按钮
		focusButton = (Button) findViewById(R.id.cancle_focus);
		// 发消息按钮
		messageButton = (Button) findViewById(R.id.send_message);
		// 个人简介
		contentText = (TextView) findViewById(R.id.tv_content_detaile);
		// 资源数
		resourcesNum = (TextView) findViewById(R.id.tv_resources);
		// 查看资源
		resourcesLayout = (LinearLayout) findViewById(R.id.ll_my_resources);
		// 动态数
		dongtaiNum = (TextView) findViewById(R.id.tv_ylq_dongtai_num);
		// 查看动态
		dongtaiLayout = (LinearLayout) findViewById(R.id.ll_ylq_dongtai);
		// 个人简介
		contentLayout = (LinearLayout) findViewById(R.id.ll_contentdetailes_father);
		contentDivider = (ImageView) findViewById(R.id.iv_content_fengexian);
		contentToggle = (ImageView) findViewById(R.id.iv_contents_icon);
		macIcon = (ImageView) findViewById(R.id.iv_icon_mac);
		realnameIcon = (ImageView) findViewById(R.id.iv_icon_shiming);
		macText = (TextView) findViewById(R.id.tv_mac_text);
		realnameText = (TextView) findViewById(R.id.tv_shiming_text);

		dongtaiIcon = (ImageView) findViewById(R.id.iv_dongtai_icon);
		dongtaiText = (TextView) findViewById(R.id.tv_dongtai_text);
		dongtaiArrow = (ImageView) findViewById(R.id.iv_dongtai_right);
		dongtaiDivider = (LinearLayout) findViewById(R.id.ll_dongtai_fenge);
		friendIcon = (ImageView) findViewById(R.id.iv_friend_icon);
		friendText = (TextView) findViewById(R.id.tv_friend_text);
		friendArrow = (ImageView) findViewById(R.id.iv_friend_right);
		friendDivider = findViewById(R.id.vv_friend_tiao);
	}

	@Override
	protected void initData() {
		// uid, name
		targetUid = getIntent().getStringExtra("uid");
		// targetName is only passed on to the follow, fan and activity screens.
		targetName = getIntent().getStringExtra("name");
		ownUid = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		Intent intent = getIntent();
		String action = intent.getAction();

		// A VIEW intent, such as one from a shared link, replaces the extra with the uri's "uid"
		// query parameter; without data the extra stays.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				targetUid = uri.getQueryParameter("uid");
			}
		}
		// Sent before the listeners are set; fillCard renders the result once userDetail is
		// present.
		loadUserDetail();

		// initListener
		backIcon.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		focusNum.setOnClickListener(this);
		fansNum.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		commentFriendLayout.setOnClickListener(this);
		focusButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this comes after it
		if ((ownUid).equals(targetUid)) {
			focusButton.setClickable(false);
			messageButton.setClickable(false);
		} else {
			focusButton.setClickable(true);
			messageButton.setClickable(true);
		}

		dongtaiLayout.setOnClickListener(this);
		contentToggle.setOnClickListener(this);
		resourcesLayout.setOnClickListener(this);

		contentText.setOnTouchListener(new ContentTouchListener(this));
	}

	@Override
	public void onClick(View view) {
		// Each branch that opens a screen reuses this one Intent; the other branches leave it
		// unused.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_user_icon:
			// Before the profile loads, userDetail is null and the tap is ignored; an empty
			// original-size icon url also ends the handler early.
			if (userDetail != null) {
				String url = userDetail.user.uIconOrig;
				if (url == null || TextUtils.isEmpty(url)) {
					return;
				}
				intent.setClass(MyCardActivity.this, ViewIconActivity.class);
				intent.putExtra("icon", url);
				startActivity(intent);
			}
			break;
		case R.id.iv_menu:
			// toggleMenu always leaves menuPopup non-null, so it can be shown below the menu icon.
			toggleMenu();
			menuPopup.showAsDropDown(view, 0, 0);
			break;
		case R.id.tv_focus_num:
			// The highlight stays until onResume restores the normal style after returning from
			// the list screen.
			focusNum
					.setBackgroundResource(R.drawable.item_self_home_selected);
			focusNum.setTextColor(Color.parseColor("#FFFFFF"));
			intent.setClass(AppUtil.getAppContext(), MyFocusPeopleActivity.class);
			intent.putExtra("uid", targetUid);
			intent.putExtra("name", targetName);
			startActivity(intent);
			break;
		case R.id.tv_fans_num:
			fansNum
					.setBackgroundResource(R.drawable.item_self_home_selected);
			fansNum.setTextColor(Color.parseColor("#FFFFFF"));
			intent.setClass(AppUtil.getAppContext(), MyFunsActivity.class);
			intent.putExtra("uid", targetUid);
			intent.putExtra("name", targetName);
			startActivity(intent);
			break;
		case R.id.ll_my_news:
			// Started through AppUtil.startActivityFromIntent with the target uid under "newuid"
			// and a fixed "111" flag, unlike the branches that call startActivity.
			intent.setClass(AppUtil.getAppContext(), MyMeetingActivity.class);
			intent.putExtra("newuid", targetUid);
			intent.putExtra("Uflag", "111");
			AppUtil.startActivityFromIntent(intent);
			break;
		case R.id.ll_comment_friend:
			intent.setClass(AppUtil.getAppContext(), CommonFriendsActivity.class);
			// The common-friends screen receives targetUid under the "ownid" key.
			intent.putExtra("ownid", targetUid);
			startActivity(intent);
			break;
		case R.id.cancle_focus:
			// The button is highlighted and a request sent only for a known state; other values do
			// nothing.
			if ("0".equals(followState)) {
				focusButton
						.setBackgroundResource(R.drawable.item_mycard_button_selected);
				focusButton.setTextColor(Color.parseColor("#FFFFFF"));
				followUser();
			} else if ("1".equals(followState)) {
				focusButton
						.setBackgroundResource(R.drawable.item_mycard_button_selected);
				focusButton.setTextColor(Color.parseColor("#FFFFFF"));
				unfollowUser();
			}
			break;
		case R.id.send_message:
			messageButton
					.setBackgroundResource(R.drawable.item_mycard_button_selected);
			messageButton.setTextColor(Color.parseColor("#FFFFFF"));
			// "0" and "2" both lead to addFriend, and any other state only changes the button's
			// style.
			if ("1".equals(friendState)) {
				startChat();
			} else if ("0".equals(friendState)) {
				addFriend();
			} else if ("2".equals(friendState)) {
				addFriend();
			}
			break;
		case R.id.iv_contents_icon:
			// Expanding allows up to 15 lines and lets the TextView scroll itself; collapsing
			// returns to 3 lines and removes the scrolling.
			if (!contentExpanded) {
				contentToggle.setImageResource(R.drawable.jiantoushang);
				contentText.setMaxLines(15);// 最大显示行数
				contentText.setMovementMethod(ScrollingMovementMethod
						.getInstance());
				contentExpanded = true;
			} else {
				contentToggle.setImageResource(R.drawable.jiantouxia);
				contentText.setMaxLines(3);// 最大显示行数
				contentText.setMovementMethod(null);
				contentExpanded = false;
			}
			break;
		case R.id.ll_my_resources:
			// Uses the same launcher and flag pattern as the meetings row, with the flag under
			// "Rflag".
			intent.setClass(AppUtil.getAppContext(), MyResources.class);
			intent.putExtra("newuid", targetUid);
			intent.putExtra("Rflag", "111");
			AppUtil.startActivityFromIntent(intent);
			break;
		case R.id.ll_ylq_dongtai:
			intent.setClass(AppUtil.getAppContext(), MyNewsActivity.class);
			intent.putExtra("uid", targetUid);
			intent.putExtra("name", targetName);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Restores the normal background and text colours on the message button and on the follow
		// and fan counts, which the click handlers highlight before leaving the screen.
		super.onResume();
		messageButton
				.setBackgroundResource(R.drawable.item_mycard_button_nor);
		messageButton.setTextColor(Color.parseColor("#00A1E0"));
		focusNum.setBackgroundResource(R.drawable.item_self_home_nor);
		focusNum.setTextColor(Color.parseColor("#F39800"));
		fansNum.setBackgroundResource(R.drawable.item_self_home_nor);
		fansNum.setTextColor(Color.parseColor("#F39800"));

	}

}
