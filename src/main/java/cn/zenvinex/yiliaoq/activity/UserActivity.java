package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.PostOwnId;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.domain.UserFocus;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FileUtils;

import java.util.List;

/**
 * 我（个人主页）
 */
@SuppressLint("HandlerLeak")
public class UserActivity extends BaseActivity implements View.OnClickListener {

	String userDetail;
	User user;
	List<UserFocus> focusList;
	Handler messageHandler = new UserHandler(this);
	Intent intent = new Intent();
	/**
	 * 未读数查询成功前为true，首次onResume不再查（initData里已查）
	 */
	boolean needRefreshUnread = true;
	boolean extraFlag;
	int extraCount;
	private boolean contentExpanded = false;
	private String uid;

	TextView tvUserName;
	TextView tvUserRate;
	TextView tvCompany;
	TextView tvFocusNum;
	TextView tvFansNum;
	TextView tvMacText;
	TextView tvShimingText;
	TextView tvContentDetail;
	TextView tvFinishTask;
	TextView tvMyMeetingNum;
	TextView tvMyResourcesNum;
	TextView tvNoticeNum1;
	TextView tvNoticeNum2;
	TextView tvNoticeNum5;
	TextView tvMyMessageNum;
	TextView tvNoticeBadge;
	ImageView ivUserIcon;
	ImageView ivCardPicture;
	ImageView ivMacIcon;
	ImageView ivShimingIcon;
	ImageView ivMyInfoNum;
	View ivContentDivider;
	ImageView ivContentArrow;
	View llContentDetail;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_self_home);
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		tvUserRate = (TextView) findViewById(R.id.tv_user_rate);
		tvCompany = (TextView) findViewById(R.id.tv_company);
		tvFocusNum = (TextView) findViewById(R.id.tv_focus_num);
		tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
		tvMacText = (TextView) findViewById(R.id.tv_mac_text);
		tvShimingText = (TextView) findViewById(R.id.tv_shiming_text);
		tvContentDetail = (TextView) findViewById(R.id.tv_content_detaile);
		tvFinishTask = (TextView) findViewById(R.id.tv_user_foucus_area);
		tvMyMeetingNum = (TextView) findViewById(R.id.tv_news_num);
		tvMyResourcesNum = (TextView) findViewById(R.id.tv_resources);
		tvNoticeNum1 = (TextView) findViewById(R.id.tv_my_notice_num1);
		tvNoticeNum2 = (TextView) findViewById(R.id.tv_my_notice_num2);
		tvNoticeNum5 = (TextView) findViewById(R.id.tv_my_notice_num5);
		tvMyMessageNum = (TextView) findViewById(R.id.tv_xinxi);
		tvNoticeBadge = (TextView) findViewById(R.id.tv_tip);
		ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
		ivCardPicture = (ImageView) findViewById(R.id.iv_card_picture);
		ivMacIcon = (ImageView) findViewById(R.id.iv_icon_mac);
		ivShimingIcon = (ImageView) findViewById(R.id.iv_icon_shiming);
		ivMyInfoNum = (ImageView) findViewById(R.id.iv_my_info_num);
		ivContentDivider = findViewById(R.id.iv_content_fengexian);
		ivContentArrow = (ImageView) findViewById(R.id.iv_contents_icon);
		llContentDetail = findViewById(R.id.ll_contentdetaile_father);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		int[] clickIds = { R.id.iv_back, R.id.ll_my_information, R.id.tv_focus_num, R.id.tv_fans_num, R.id.ll_my_news,
				R.id.ll_my_resources, R.id.ll_ylq_dongtai, R.id.ll_my_save, R.id.ll_my_courts, R.id.ll_qrcode,
				R.id.rl_message_father, R.id.ll_reminder, R.id.ll_setting, R.id.iv_contents_icon, R.id.ll_home,
				R.id.ll_message, R.id.ll_contact, R.id.ll_find };
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
		// 从名片入口打开时显示返回键，不显示底部导航栏
		if ("myCard".equals(getIntent().getStringExtra("myCard"))) {
			findViewById(R.id.ll_bottombar_father).setVisibility(View.GONE);
		} else {
			findViewById(R.id.iv_back).setVisibility(View.GONE);
		}
		// 先显示缓存的用户数据
		String cached = FileUtils.readText(FileUtils.getCachePath(), "ylquaa");
		if (cached != null) {
			userDetail = cached;
			Message m = Message.obtain();
			m.what = 1;
			m.obj = MyApplication.gson.fromJson(cached, GetUserDetailInformation.class).user;
			messageHandler.handleMessage(m);
		}
		loadUserDetail();
		checkUnread();
	}

	// 获取用户详情
	private void loadUserDetail() {
		PostOwnId post = new PostOwnId();
		post.setOwnid(uid);
		new ApiRequest("http://www.clinic-app.example/med/api/user/" + Uri.encode(uid), post,
				new UserDetailCallback3(this)).execute();
	}

	// 未读数
	private void checkUnread() {
		new ApiRequest("http://www.server.example/med/api/common/checkunread",
				HomeChannelActivity.unreadPost(uid, getString(R.string.app_name) + "_A"),
				new UnReadInfoCallback(this)).execute();
	}

	/**
	 * 把内容写入缓存文件 dir + name
	 */
	void cacheString(String content, String dir, String name) {
		if (dir != null) {
			FileUtils.writeString(content, dir + name, false);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		String name = user == null ? "" : user.uName;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			return;
		case R.id.ll_my_information:// 个人信息
			intent.setClass(this, SelfInformationActivity.class);
			break;
		case R.id.tv_focus_num:// 关注
			intent.setClass(this, MyFocusPeopleActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("name", name);
			break;
		case R.id.tv_fans_num:// 粉丝
			intent.setClass(this, MyFunsActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("name", name);
			break;
		case R.id.ll_my_news:// 我的会议
			intent.setClass(this, MyMeetingActivity.class);
			intent.putExtra("newuid", uid);
			break;
		case R.id.ll_my_resources:// 我的资源
			intent.setClass(this, MyResources.class);
			intent.putExtra("newuid", uid);
			break;
		case R.id.ll_ylq_dongtai:// 我的动态
			intent.setClass(this, MyNewsActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("name", name);
			break;
		case R.id.ll_my_save:// 我的收藏
			intent.setClass(this, MySaveActivity.class);
			break;
		case R.id.ll_my_courts:// 我关注的会议
			intent.setClass(this, MyCourtsActivity.class);
			break;
		case R.id.ll_qrcode:// 我的二维码名片
			if (userDetail == null) {
				return;
			}
			intent.setClass(this, Card2Activity.class);
			intent.putExtra("UserDetail", userDetail);
			break;
		case R.id.rl_message_father:// 消息
			intent.setClass(this, MessageActivity.class);
			break;
		case R.id.ll_reminder:// 通知
			intent.setClass(this, NewStationActivity.class);
			break;
		case R.id.ll_setting:// 设置
			intent.setClass(this, SettingActivity.class);
			break;
		case R.id.iv_contents_icon:// 展开、收起个人简介
			contentExpanded = !contentExpanded;
			ivContentArrow.setImageResource(contentExpanded ? R.drawable.jiantoushang : R.drawable.jiantouxia);
			tvContentDetail.setMaxLines(contentExpanded ? 15 : 3);
			return;
		default:
			HomeActivity.openTab(this, v.getId());
			return;
		}
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从其它页面返回时刷新用户数据和未读数
		if (!needRefreshUnread) {
			loadUserDetail();
			checkUnread();
		}
	}

	// 从名片入口打开时不是底部导航栏的页面，返回键关闭本页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return (!"myCard".equals(getIntent().getStringExtra("myCard")) && HomeActivity.exitOnBack(this, keyCode, event))
				|| super.onKeyDown(keyCode, event);
	}
}
