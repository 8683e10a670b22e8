/*
 * Hosts the meeting screens as fragments in fl_content under one title bar. onCreate reads the
 * user id and meeting id from the intent, and for open type "2" also meeting details, into public
 * fields that fragments read. It then adds a first fragment chosen by the "Flag" extra. Later
 * swaps go through replaceFragment, which uses the back stack, so goBack and the back key return
 * to the previous screen. Fragments reconfigure the title bar through setTitle, setBackButton and
 * setOptionButton, and raise a full-screen overlay holding one of four tip layouts via
 * showLayoutByType. The activity registers itself with MyApplication on create and removes itself
 * on destroy.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.fragment.LivelistFragment;
import cn.zenvinex.yiliaoq.fragment.MeetingHomeFragment;
import cn.zenvinex.yiliaoq.fragment.MessageDetailFragment;
import cn.zenvinex.yiliaoq.fragment.RemindarFragment;
import cn.zenvinex.yiliaoq.util.AppUtil;

/** 会议框架页 */
public class NewMeetingActivity extends FragmentActivity {

	/**
	 * Set to this instance in onResume and cleared in onPause, so it is non-null only between
	 * those two calls.
	 */
	private static Activity currentActivity = null;

	/** 标题栏返回按钮 */
	private ImageView backButton;
	/** 标题栏标题 */
	private TextView titleView;
	/** 标题栏加号按钮 */
	private ImageView optionButton;
	/** 内容区域 */
	private FrameLayout contentLayout;
	
	
	/** 最上层背景 */
	FrameLayout backgroundLayout;
	/** 会议页面的头部 */
	private RelativeLayout headLayout;
	/** 头像区域 */
	private RelativeLayout iconLayout;
	
	/** 二级日历相关 */
	private RelativeLayout calendarLayout;
	
	public String icon;
	
	public String conDay;

	public String area;

	public String address;
	
	/** 资讯详情 */
	private RelativeLayout messageDetailLayout;
	
	private FragmentManager fragmentManager;
	
	/** 用户id */
	private String userId;
	/** 会议id */
	private String meetingId;
	/**  会议标题  */
	public String title;
	public String openType;
	public Image image;
	/** 是否是启动图启动的*/
	public boolean launched;
	/**最后按下返回键的时间*/
	private long lastBackPressTime = 0;
	/** 传入的flag */
	public String flag;
	
	private String appName;
	
	/**
	 * 将所有Layout设置为不可见
	 */
	private void hideAllLayouts(){
		headLayout.setVisibility(View.GONE);
		iconLayout.setVisibility(View.GONE);
		calendarLayout.setVisibility(View.GONE);
		messageDetailLayout.setVisibility(View.GONE);
	}
	
	/** 获取标题栏加号按钮 */
	public ImageView getOptionButton(){
		return this.optionButton;
	}
	
	/**根据不用的fragment显示不同的背景layout
	 * @param type 1：会议头部，2：头像区域，3：二级日历，4：资讯详情
	 */
	public void showLayoutByType(int type){
		// The overlay becomes visible before any type check. A type outside 1 to 4 therefore
		// leaves it shown, with all four tips hidden and its previous click listener still in
		// place. Example: showLayoutByType(3) shows only the second-level calendar tip and
		// installs MeetingCalendarTipClickListener.
		backgroundLayout.setVisibility(View.VISIBLE);
		hideAllLayouts();
		switch (type) {
		case 1:
			headLayout.setVisibility(View.VISIBLE);
			backgroundLayout.setOnClickListener(new MeetingHeadTipClickListener(this));
			break;
		case 2:
			iconLayout.setVisibility(View.VISIBLE);
			backgroundLayout.setOnClickListener(new MeetingTipDismissClickListener(this));
			break;

		case 3:
			calendarLayout.setVisibility(View.VISIBLE);
			backgroundLayout.setOnClickListener(new MeetingCalendarTipClickListener(this));
			break;
			
		case 4:
			messageDetailLayout.setVisibility(View.VISIBLE);
			backgroundLayout.setOnClickListener(new MeetingMessageTipClickListener(this));
			break;

		default:
			break;
		}
	}
	
	/** 设置标题栏加号按钮为一个icon，并添加指定监听器	 */
	public void setOptionButton(int i,OnClickListener listener) {
		this.optionButton.setImageResource(i);
		this.optionButton.setOnClickListener(listener);
	}
	
	/** 替换当前frame layout中的Fragment */
	public void replaceFragment(Fragment fragment){
		// Adding to the back stack lets goBack and the back key pop back to the replaced fragment.
		// The first fragment from onCreate is added without it, so the stack count is 0 on that
		// screen, which onKeyDown checks.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fl_content, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public void replaceFragmentWithArgs(Fragment fragment,Bundle bundle){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The arguments are attached before commit, because a fragment's arguments cannot be set
		// once its state has been saved.
		fragment.setArguments(bundle);
		transaction.replace(R.id.fl_content, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	
	/**设置标题栏中地标题 */
	public void setTitle(String title){
		this.titleView.setText(title);
	}
	
	
	/**
	 * 是否在输入键盘展示的情况下需要隐藏键盘设置，在activity中重写dispatchTouchEvent时调用
	 * @param v 需判断的View
	 * @param event 点击事件
	 * @return true为可以隐藏，false则为不可以
	 */
	public boolean shouldHideKeyboard(View v, MotionEvent event) {
		// Only a focused EditText qualifies. The touch is compared with the view's rectangle in
		// window coordinates, using strict bounds, so a touch exactly on an edge counts as
		// outside. Example: an EditText at (20,100) sized 300x50 spans x 20–320 and y 100–150. A
		// touch at (150,120) returns false and keeps the keyboard; one at (150,200) returns true.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth(); // 获取焦点View的四个坐标为长方形，如果点击位置在该长方形坐标内不执行隐藏键盘操作
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {// 点击位置在当前焦点活动区域，不隐藏键盘输入
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	/** 返回 */
	public void goBack(){
		this.fragmentManager.popBackStack();
	}
	
	
	
	/**设置标题栏返回按钮为一个icon，并添加指定监听器*/
	public void setBackButton(int i,OnClickListener listener) {
		this.backButton.setImageResource(i);
		this.backButton.setOnClickListener(listener);
	}
	

	public void setIcon(String icon){
		this.icon = icon;
	}
	
	/**
	 * 获取登录用户id
	 * @return
	 */
	public String getUid(){
		return this.userId;
	}
	
	/**
	 * 获取会议id
	 * @return
	 */
	public String getMeetingId(){
		return this.meetingId;
	}

	/**
	 * dispatchTouchEvent触点按下时判断，在别的区域点击软键盘隐藏
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatch = true;
		// Only a down event can hide the keyboard and goes through the superclass. Other actions
		// go straight to the window and then to onTouchEvent, the same order the default dispatch
		// uses.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideKeyboard(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because shouldHideKeyboard returns true only for a
					// focused EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			dispatch = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				dispatch = true;
			} else {
				dispatch = onTouchEvent(ev);
			}
		}
		return dispatch;
	}
	
	public FragmentManager getContentFragmentManager(){
		return this.fragmentManager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragement_meeting);
		MyApplication.getInstance().pushActivity(this);
		String version = MyApplication.getInstance().sharedPreferences
				.getString("UpdateVersionJson", "");
        // activity启动时创建更新框
		if (!getString(R.string.target_app_name).equals(
		        getString(R.string.app_name))) {
			// The update dialog appears only when the target and current app names differ,
			// isLaunched is true and update JSON is stored.
			launched = MyApplication.getInstance().sharedPreferences
					.getBoolean("isLaunched", false);
			if (launched && !TextUtils.isEmpty(version)) {
				GetUpdateVersion updateVersion = MyApplication.gson
						.fromJson(version, GetUpdateVersion.class);
				AppUtil.showUpdateDialog(updateVersion, this);
			}
		}
		// The flag is cleared on every creation, so the dialog shows at most once after the flag
		// was last stored as true.
		MyApplication.getInstance().editor
				.putBoolean("isLaunched", false).commit();
		this.backButton = (ImageView)findViewById(R.id.iv_back);
		this.titleView = (TextView)findViewById(R.id.tv_title);
		this.optionButton = (ImageView)findViewById(R.id.iv_option);
		this.contentLayout = (FrameLayout)findViewById(R.id.fl_content);
		this.backgroundLayout = (FrameLayout)findViewById(R.id.fl_background_total);
		this.headLayout = (RelativeLayout)findViewById(R.id.rl_meeting_head);
		this.iconLayout = (RelativeLayout)findViewById(R.id.rl_icon);
		this.calendarLayout = (RelativeLayout)findViewById(R.id.rl_calendar_second);
		this.messageDetailLayout = (RelativeLayout)findViewById(R.id.rl_message_detail);
			

		
		// The tip overlay stays hidden until a fragment calls showLayoutByType.
		backgroundLayout.setVisibility(View.GONE);
		this.userId = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		this.meetingId = getIntent().getStringExtra("cid");
		openType = getIntent().getStringExtra("OpenType");
		
		// Only open type "2" carries the meeting's title, image, icon, day, area and address. For
		// any other open type, these public fields stay null.
		if("2".equals(openType)){
			this.title = getIntent().getStringExtra("Title");
			this.image  = (Image) getIntent().getSerializableExtra("Image");
			this.icon = getIntent().getStringExtra("Icon");
			this.conDay = getIntent().getStringExtra("conDay");
			this.area = getIntent().getStringExtra("cArea");
			this.address = getIntent().getStringExtra("cAddress");
		}
		
		// Falls back to the "courtCid" preference when the intent gives no meeting id.
		if (meetingId == null || TextUtils.isEmpty(meetingId)) {
			meetingId = MyApplication.getInstance().getPrefs()
					.getString("courtCid", "");
		}
		appName = getResources().getString(R.string.app_name) + "_A";
		
		// 根据Flag决定初始显示的Fragment
		flag = getIntent().getStringExtra("Flag");
		fragmentManager = getSupportFragmentManager();
		// On recreation the fragment manager restores the existing fragments, so adding one again
		// would stack a duplicate.
		if(savedInstanceState == null){
			// Flag null or "1" opens MeetingHomeFragment, and "3" opens RemindarFragment with Flag
			// "1". "4" opens LivelistFragment with the "liveCid" extra, and "5" opens
			// MessageDetailFragment with "infoid" (0 if absent) and OpenType "1". Any other value
			// adds no fragment.
			if(flag == null 
					|| "1".equals(flag)){
				MeetingHomeFragment f = new MeetingHomeFragment();
				fragmentManager.beginTransaction().add(R.id.fl_content, f).commit();
			}else if ("3".equals(flag)) {
				
				RemindarFragment fragment = new RemindarFragment();
				Bundle bundle = new Bundle();
				bundle.putString("Flag", "1");
				fragment.setArguments(bundle);
				fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
			
			}else if("4".equals(flag)){
				
				String cid = getIntent().getStringExtra("liveCid");
				LivelistFragment ss = new LivelistFragment(cid);
				fragmentManager.beginTransaction().add(R.id.fl_content, ss).commit();
				
			}else if("5".equals(flag)){
				MessageDetailFragment ss = new MessageDetailFragment();
				int infoId = getIntent().getIntExtra("infoid", 0);
				Bundle bundle = new Bundle();
				bundle.putInt("infoid", infoId);
				bundle.putString("OpenType", "1");
				ss.setArguments(bundle);
				fragmentManager.beginTransaction().add(R.id.fl_content, ss).commit();
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with pushActivity in onCreate, so the application's activity list drops this
		// instance.
		MyApplication.getInstance().popActivity(this);
	}

	/*************退出应用会议的挂起逻辑*************/
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		
		// Exit on double back applies only on the first screen with an empty back stack. It also
		// requires open type "1", differing app names and no Flag; otherwise the key goes to the
		// superclass.
		if(fragmentManager.getBackStackEntryCount() == 0 && "1".equals(openType) && !getString(R.string.target_app_name).equals(
		        getString(R.string.app_name)) && flag == null){
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
				
				// Example: the stored time starts at 0, so the first press shows the toast and
				// records the time. A second press 1500 ms later calls finishAll, while one 2500
				// ms later shows the toast again. Held-key repeats skip this block and fall
				// through to the superclass.
				if(System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(this, "再按一次返回键退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis(); 
				}else {
					MyApplication.getInstance().finishAll();
				}
			
			return true; 
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onPause() {
		
		super.onPause();
		currentActivity = null;
		com.e.a.a_2.b(this);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		currentActivity = this;
		com.e.a.a_2.a(this);
	}
	

}
