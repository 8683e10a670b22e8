/*
 * Settings screen. initView looks up the about, invite, exit and back views, and initData attaches
 * this activity to them as their click listener, so initData depends on initView having run first.
 * onClick then routes each tap: back closes the screen, about opens AboutActivity, and invite and
 * exit each open a dialog whose two choices are wired to separate listener classes. shareApp
 * builds a OnekeyShare panel whose text begins with the user name that initData read from
 * preferences.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 设置账号的信息的类
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/** 展示关于页面的RelativeLayout*/
	private RelativeLayout aboutLayout;
	/** 退出当前账号的RelativeLayout*/
	private RelativeLayout exitLayout;
	/**邀请好友的RelativeLayout*/
    private RelativeLayout inviteLayout;
	private ImageView backView;
	/**
	 * Read once in initData from the preferences key "Username", or empty when absent. shareApp
	 * puts it in front of the share text, so the text starts with nothing when no name is stored.
	 */
	private String username;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_setting);
		aboutLayout = (RelativeLayout) findViewById(R.id.about);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_friend);
		exitLayout = (RelativeLayout) findViewById(R.id.exit);
		backView = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initData() {
		username = MyApplication.getInstance().getPrefs().getString("Username", "");
		aboutLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
	}
	
	


	 /**
     *分享功能
     */
   protected void shareApp() {
	   // A fresh share configuration is built on each call. The title and site links are fixed,
	   // while the title, image, download link and site name come from string resources.
	   OnekeyShare oks = new OnekeyShare();
	   //关闭sso授权
	   oks.disableSSOWhenAuthorize(); 
	   // title标题
	   oks.setTitle(getString(R.string.wechat_share_title));
	   // 标题的网络链接
	   oks.setTitleUrl("http://sharesdk.cn");
	   // text是分享文本
	   oks.setText(username + getString(R.string.wechat_apply));
	   // imageUrl是图片的网络路径
	   oks.setImageUrl(getString(R.string.wechat_app_card));
	   // url是分享的链接
	   oks.setUrl(getString(R.string.app_download_url));
	   // comment是我对这条分享的评论
	   oks.setComment("我是测试评论文本");
	   // site是分享此内容的网站名称
	   oks.setSite(getString(R.string.app_name));
	   // siteUrl是分享此内容的网站地址
	   oks.setSiteUrl("http://sharesdk.cn");
	   // 启动分享GUI
	   oks.show(this);
	}
	@Override
	public void onClick(View v) {
		// One Intent and one dialog builder are created on every click, even for back. The exit
		// branch passes this still-empty Intent on to LogoutClickListener.
		Intent intent = new Intent();
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
		switch (v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.about:
			intent.setClass(AppUtil.getAppContext(), AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.invite_friend:
			View wlContentView = View.inflate(this, R.layout.alertdialog_invite_friend, null);
			// The dialog is created from the builder before its content exists. setView with zero
			// spacing must come before show so the inflated layout fills the dialog without
			// padding.
			AlertDialog wlalertDialog = builder.create();
			TextView shareText = (TextView) wlContentView.findViewById(R.id.tv_by_sms);
			TextView titleView = (TextView) wlContentView.findViewById(R.id.tv_by_wechat);
			wlalertDialog.setCancelable(true);
			// Each choice's listener receives the activity together with this dialog instance.
			shareText.setOnClickListener(new ShareSmsClickListener(
					this, wlalertDialog));
			titleView.setOnClickListener(new ConfirmDialogClickListener(
					this, wlalertDialog)); 
			wlalertDialog.setView(wlContentView, 0, 0, 0, 0);
			wlalertDialog.show();
			break;
		case R.id.exit:
		   /**
		 * 弹出退出账号Dialog 
		 */
		    View contentView = View.inflate(this, R.layout.alertdialog_exit, null);
		    // Same pattern as the invite dialog, using a separate layout and its own pair of text
		    // views.
		    AlertDialog alertDialog = builder.create();
		    TextView logoutText = (TextView) contentView.findViewById(R.id.tv_sign_out);
		    TextView signOutText = (TextView) contentView.findViewById(R.id.tv_eist);
		    alertDialog.setCancelable(true);
		    // The logout listener receives the shared Intent, while the cache listener receives
		    // only the activity.
		    logoutText.setOnClickListener(new LogoutClickListener(SettingActivity.this, intent));
		    signOutText.setOnClickListener(new ClearCacheClickListener(
					SettingActivity.this));
		    alertDialog.setView(contentView, 0, 0, 0, 0);
		    alertDialog.show();
			break;
		default:
			break;
		}
	}
}
