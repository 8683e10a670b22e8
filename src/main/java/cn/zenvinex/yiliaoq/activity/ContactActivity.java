/*
 * Shows the contact screen: a bottom tab bar, a contact list sorted by pinyin initial, and a
 * search filter. `initViews` must run before `initData`, because `initData` attaches click
 * listeners to the views that `initViews` looks up. `initData` reads the user from preferences,
 * asks the server for unread counts, requests the contact list for the current relation type and
 * starts `ContactService` if it is not running. `toSortModels` and `filterContacts` turn `Friend`
 * records into letter-tagged `SortModel` rows and push the filtered, sorted rows into
 * `sortAdapter`. Two popups switch between first- and second-degree contacts or open group chat,
 * add-friend and invite actions, and a double back press exits the whole app.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.PopupItemAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Friend;
import cn.zenvinex.yiliaoq.domain.IMFriendList;
import cn.zenvinex.yiliaoq.domain.PostFriendList;
import cn.zenvinex.yiliaoq.domain.PostUnReadInfo;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.service.ContactService;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.sortlistview.PinyinComparator;
import cn.zenvinex.yiliaoq.sortlistview.SideBar;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.sortlistview.SortModel;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录列表
 */
@SuppressLint("DefaultLocale")
public class ContactActivity extends BaseActivity implements View.OnClickListener, RongIM.GetFriendsProvider {
	private LinearLayout messageLayout;
	private ImageView homeIcon;
	private TextView homeLabel;
	private LinearLayout homeLayout;
	private ImageView messageIcon;
	private TextView messageLabel;
	private LinearLayout contactLayout;
	private ImageView contactIcon;
	private TextView contactLabel;
	private LinearLayout findLayout;
	private ImageView findIcon;
	private TextView findLabel;
	private LinearLayout userLayout;
	private ImageView userIcon;
	private TextView userLabel;
	EditText searchInput;
	/**
	 * Shared with the SMS invite handler in showInviteDialog, which sets its action, data and
	 * extras on this same instance.
	 */
	Intent intent = new Intent();
	TextView contactNumber;
	TextView noticeNum1;
	TextView noticeNum2;
	private TextView noticeNum3;
	private TextView noticeNum4;
	TextView noticeNum5;
	TextView newFriendNum;
	PopupWindow groupPopup;
	PopupWindow addPopup;
	private ImageView categoryIcon;
	private ImageView menuIcon; 
	/**
	 * True once a non-empty search has been applied; while true, the search button clears the
	 * query instead of running a new one.
	 */
	boolean searchActive = false;
	TextView searchButton;
	boolean loaded;
	
	ListView contactList;
	TextView dialogText;
	SideBar sideBar;
	/**
	 * 列表头部的新的朋友入口
	 */
	private LinearLayout newFriendLayout;
	/**
	 * onResume re-reads the unread timestamps only when this is false, so the first resume does
	 * not repeat the check that initData already made.
	 */
	boolean isFirstResume = true;
	/**
	 * Relation type sent to the contact-list API: "1" for the first-degree entry of the group
	 * popup and "2" for the second-degree entry. toSortModels also copies it into every row it
	 * builds.
	 */
	String relType = "1";
	/**
	 * 联系人列表
	 */
	List<Friend> friendList = new ArrayList<Friend>();
	/**
	 * 显示在列表中的数据
	 */
	List<SortModel> sortModelList = new ArrayList<SortModel>();
	/**
	 * 汉字转换成拼音
	 */
	private CharacterParser characterParser;
	/**
	 * 根据拼音来排列ListView里面的数据
	 */
	PinyinComparator pinyinComparator;
	/**
	 * Receives every filtered and sorted list from filterContacts through updateListView.
	 */
	SortAdapter sortAdapter;
	
	private String uid;
	private String username;
	/**
	 * Last-seen timestamps read from preferences; checkUnread replaces empty values with "0"
	 * before sending them.
	 */
	private String articleDt;
	private String friendDt;
	private String noticeDt;
	private String appName;
	/**
	 * 选中的一度好友
	 */
	int selectedIndex = 2;
	private View headerView;
	/**
	 * 单击返回后，2s内再次点击退出整个程序
	 */
	long lastBackTime = 0;
	
	/**
	 * The first back press shows a toast and records the time, and a second press within 2000 ms
	 * finishes every activity through MyApplication. For example, presses at 0 ms and 1500 ms
	 * exit, but a second press at 2500 ms only shows the toast again. Repeated key events are
	 * ignored and both branches consume the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			long currentTime = System.currentTimeMillis();
			// 2秒之内按两次返回键
			if ((currentTime - lastBackTime) > 2000) {
				ToastUtil.showToast(ContactActivity.this, "再按一次返回键退出" + getResources().getString(R.string.app_name));
				lastBackTime = System.currentTimeMillis();
			} else {
				MyApplication.getInstance().finishAll();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}  

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_contract);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		noticeNum1 = (TextView) this.findViewById(R.id.tv_my_notice_num1);
		noticeNum2 = (TextView) this.findViewById(R.id.tv_my_notice_num2);
		noticeNum3 = (TextView) this.findViewById(R.id.tv_my_notice_num3);
		noticeNum4 = (TextView) this.findViewById(R.id.tv_my_notice_num4);
		noticeNum5 = (TextView) this.findViewById(R.id.tv_my_notice_num5);

		// 首页
		homeLayout = (LinearLayout) this.findViewById(R.id.ll_home);
		homeIcon = (ImageView) this.findViewById(R.id.iv_home);
		homeLabel = (TextView) this.findViewById(R.id.tv_home);

		// 消息
		messageLayout = (LinearLayout) this.findViewById(R.id.ll_message);
		messageIcon = (ImageView) this.findViewById(R.id.iv_message);
		messageLabel = (TextView) this.findViewById(R.id.tv_message);

		// 通讯录
		contactLayout = (LinearLayout) this.findViewById(R.id.ll_contact);
		contactIcon = (ImageView) this.findViewById(R.id.iv_contact);
		contactLabel = (TextView) this.findViewById(R.id.tv_contact);
		contactLayout.setSelected(true);
		contactIcon.setSelected(true);
		contactLabel.setSelected(true);

		// 发现
		findLayout = (LinearLayout) this.findViewById(R.id.ll_find);
		findIcon = (ImageView) this.findViewById(R.id.iv_find);
		findLabel = (TextView) this.findViewById(R.id.tv_find);

		// 个人档
		userLayout = (LinearLayout) this.findViewById(R.id.ll_user);
		userIcon = (ImageView) this.findViewById(R.id.iv_user);
		userLabel = (TextView) this.findViewById(R.id.tv_user);
		
		categoryIcon = (ImageView) this.findViewById(R.id.category);
		menuIcon = (ImageView) this.findViewById(R.id.iv_menu);
		searchInput = (EditText) this.findViewById(R.id.et_search_content);
		contactList = (ListView) this.findViewById(R.id.country_lvcountry);
		dialogText = (TextView) this.findViewById(R.id.dialog);
		sideBar = (SideBar) this.findViewById(R.id.sidebar);
		searchButton = (TextView) this.findViewById(R.id.tv_search);
		
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// Header (new-friend entry with its badge) and footer (contact count) are attached here;
		// on older Android versions a ListView needs them added before an adapter is set.
		headerView = View.inflate(this, R.layout.contact_header, null);
		newFriendLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_friend);
		newFriendNum = (TextView) headerView.findViewById(R.id.iv_my_info_num);
		contactList.addHeaderView(headerView);
		
		View view = View.inflate(this, R.layout.contact_footer, null);
		contactNumber = (TextView) view.findViewById(R.id.tv_contact_number);
		
		contactList.addFooterView(view);
	}
	
	/**
	 * appName gets an "_A" suffix before it is sent as the app name in the unread check.
	 */
	@Override
	protected void initData() {
		appName = getString(R.string.app_name) + "_A";
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		username = MyApplication.getInstance().getPrefs().getString("Username", "");
		
		readUnreadPrefs();
		loadContacts(relType);
		
		homeLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		findLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		
		categoryIcon.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		
		newFriendLayout.setOnClickListener(this);
		
		// 启动后台服务
		if (!isServiceRunning(ContactActivity.this, "cn.zenvinex.yiliaoq.service.ContactService")) {
			// ContactService is started only when isServiceRunning reports that it is not running,
			// so resuming the screen does not start it a second time.
			startService(new Intent(this, ContactService.class));
		}
	}
	
	/**
	 * 打开好友选择列表
	 */
	public void selectFriends(){
		// Registers this activity as RongIM's friend provider before opening the friend picker, so
		// the picker's calls to getFriends reach this class.
		RongIM.getInstance();
		RongIM.setGetFriendsProvider(ContactActivity.this);
		RongIM.getInstance().startFriendSelect(ContactActivity.this);
	}
	/**
	 * Reused for every call to getFriends and cleared first, so each call returns the same list
	 * object with fresh contents.
	 */
	List<RongIMClient.UserInfo> userInfoList = new ArrayList<RongIMClient.UserInfo>();
	/**
	 * Uses the friend list cached in MyApplication. If that cache is null or empty, it calls
	 * RongCloudManager.loadFriendList for the stored uId and reads RongCloudManager.friendList
	 * straight afterwards. Each friend's id, name and icon become a RongIM UserInfo.
	 */
	@Override
	public List<RongIMClient.UserInfo> getFriends() {
		List<IMFriendList.RcFriend> friends = MyApplication.friends;
		if(null == friends || friends.size() == 0){
			RongCloudManager.loadFriendList(MyApplication.getInstance().prefs.getString("uId",""));
			friends = RongCloudManager.friendList;
		}
		userInfoList.clear();
		for(int i = 0; i < friends.size(); i++){
			IMFriendList.RcFriend friend = friends.get(i);
			RongIMClient.UserInfo userInfo = new RongIMClient.UserInfo(friend.id, friend.name, friend.icon);
			userInfoList.add(userInfo);
		}
		return userInfoList;
	}
	
	
	/**
	 * Converts friends to list rows, tagging each with the first letter of its pinyin in upper
	 * case. For example, a name whose pinyin is "zhang" gets "Z", and a name whose pinyin starts
	 * with a digit or a symbol gets "#".
	 */
	List<SortModel> toSortModels(List<Friend> list) {
		List<SortModel> result = new ArrayList<SortModel>();
		int len = list.size();
		if (len > 0) {
			for (Friend friend : list) {
				SortModel sortModel = new SortModel();
				sortModel.setRelType(relType);
				sortModel.setName(friend.name);
				sortModel.setIcon(friend.icon);
				sortModel.setId(friend.id);
				sortModel.setOrg(friend.org);
				String pinyin = characterParser.toPinyin(friend.name);
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				result.add(sortModel);
			}
		}
		return result;
	}
	
	/**
	 * Tapping a bottom tab marks that tab selected, opens its screen and finishes this one. The
	 * new-friend header opens its screen and keeps this one open.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.tv_search:
				if (searchActive) {
					searchInput.setText("");
					filterContacts("");
				} else {
					// A query that is empty after trimming leaves the list and the button
					// unchanged.
					searchText = searchInput.getText().toString().trim();
					if (searchText != null && !TextUtils.isEmpty(searchText)) {
						filterContacts(searchText);
						searchActive = true;
						searchButton.setText("取消");
						searchButton.setTextColor(Color.parseColor("#24AD05"));
					}
				}
				break;
			case R.id.category:
				// When groupPopup already exists, toggleGroupPopup dismisses it and the next line
				// shows the same instance again. The popup is only rebuilt after its touch handler
				// has set it to null.
				toggleGroupPopup();
				groupPopup.showAsDropDown(v, 0, 0);
				break;
			case R.id.iv_menu:
				toggleAddPopup();
				// Shown shifted 105 dp to the left of the menu icon.
				addPopup.showAsDropDown(v, -AppUtil.dpToPx(105), 0);
				break;
			case R.id.ll_home:
				homeLabel.setSelected(true);
				homeIcon.setSelected(true);
				intent.setClass(AppUtil.getAppContext(), HomeActivity.class);
				AppUtil.startActivityFromIntent(intent);
				finish();
				break;
			case R.id.ll_message:
				messageLabel.setSelected(true);
				messageIcon.setSelected(true);
				// When target_app_name equals app_name, the message tab opens HomeChannelActivity.
				// Otherwise the ShowHomeType preference chooses the screen: "0" opens
				// NewMeetingActivity with the stored courtCid, and "1" opens HomeChannelActivity.
				if (getString(R.string.target_app_name).equals(getString(R.string.app_name))) {
					intent.setClass(AppUtil.getAppContext(), HomeChannelActivity.class);
				} else {
					String showType = MyApplication.getInstance().prefs.getString("ShowHomeType", "0");
					if ("0".equals(showType)) {
						intent.setClass(AppUtil.getAppContext(), NewMeetingActivity.class);
						intent.putExtra("cid", MyApplication.getInstance().getPrefs().getString("courtCid", ""));
						intent.putExtra("OpenType", "1");
					} else if ("1".equals(showType)) {
						intent.setClass(this, HomeChannelActivity.class);
					}
				}
				AppUtil.startActivityFromIntent(intent);
				finish();
				break;
			case R.id.ll_find:
				findLabel.setSelected(true);
				findIcon.setSelected(true);
				intent.setClass(AppUtil.getAppContext(), FindActivity.class);
				AppUtil.startActivityFromIntent(intent);
				finish();
				break;
			case R.id.ll_user:
				userLabel.setSelected(true);
				userIcon.setSelected(true);
				intent.setClass(AppUtil.getAppContext(), UserActivity.class);
				AppUtil.startActivityFromIntent(intent);
				finish();
				break;
			case R.id.ll_new_friend:
				intent.setClass(AppUtil.getAppContext(), NewFriendActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	private String searchText;
	/**
	 * Keeps rows whose name or organisation contains the query or whose pinyin starts with it. For
	 * example, "zh" keeps a contact whose name's pinyin is "zhang". A row that matches on both
	 * name and organisation is added only once. The footer shows the number of matches before they
	 * are sorted.
	 */
	void filterContacts(String cs) {
		List<SortModel> filterList = new ArrayList<SortModel>();
		// 当cs为空时不模糊匹配
		if (TextUtils.isEmpty(cs)) {
			// An empty query uses sortModelList itself rather than a copy, so the sort below
			// reorders the full list in place.
			filterList = this.sortModelList;
		} else {
			filterList.clear();
			for (SortModel sortModel : this.sortModelList) {
				String name = sortModel.getName();
				String org = sortModel.getOrg();
				if (name.indexOf(cs.toString()) != -1 || this.characterParser.toPinyin(name).startsWith(cs.toString())) {
					if (!filterList.contains(sortModel)) {
						filterList.add(sortModel);
					}
				}
				if (org.indexOf(cs.toString()) != -1 || this.characterParser.toPinyin(org).startsWith(cs.toString())) {
					if (!filterList.contains(sortModel)) {
						filterList.add(sortModel);
					}
				}
			}
		}
		// 显示联系人数量
		contactNumber.setText(filterList.size() + "位联系人");
		// 根据a-z进行排序
		Collections.sort(filterList, this.pinyinComparator);
		this.sortAdapter.updateListView(filterList);
	}
	
	/**
	 * Sends the stored uid and the given relation type to the contact-list API; FriendListCallback
	 * receives the response together with this activity.
	 */
	final void loadContacts(String rel_type) {
		PostFriendList entity = new PostFriendList();
		entity.uid = this.uid;
		entity.rel_type = rel_type;
		new ApiRequest("http://www.server.example/med/api/contact/list", entity, new FriendListCallback(this)).execute();
	}
	
	/**
	 * Loads the three last-seen timestamps from preferences and then asks the server for unread
	 * counts.
	 */
	private void readUnreadPrefs() {
		articleDt = MyApplication.getInstance().prefs.getString("articledt", "");
		friendDt = MyApplication.getInstance().prefs.getString("frienddt", "");
		noticeDt = MyApplication.getInstance().prefs.getString("noticedt", "");
		checkUnread();
	}
	
	/**
	 * The request carries the uid, the suffixed app name and the three timestamps, with "0" in
	 * place of any timestamp that is still empty.
	 */
	private void checkUnread() {
		PostUnReadInfo postUnReadInfo = new PostUnReadInfo();
		// uid must hold a decimal integer, because Integer.valueOf parses it here.
		postUnReadInfo.setUid(Integer.valueOf(uid));
		postUnReadInfo.setAppname(appName);
		if (TextUtils.isEmpty(articleDt)) {
			articleDt = "0";
		}
		postUnReadInfo.setArticledt(articleDt);
		if (TextUtils.isEmpty(friendDt)) {
			friendDt = "0";
		}
		postUnReadInfo.setFrienddt(friendDt);
		if (TextUtils.isEmpty(noticeDt)) {
			noticeDt = "0";
		}
		postUnReadInfo.setNoticedt(noticeDt);
		new ApiRequest("http://www.server.example/med/api/common/checkunread", postUnReadInfo, new UnreadInfoCallback(this)).execute();
	}
	
	/**
	 * Builds the popup only when none exists; an existing popup is only dismissed, and onClick
	 * shows it again afterwards.
	 */
	private void toggleGroupPopup() {
		if (groupPopup != null) {
			groupPopup.dismiss();
		} else {
			showGroupPopup();
		}
	}
	
	/**
	 * addPopup is never set back to null in this class, so it is built once and reused from then
	 * on.
	 */
	private void toggleAddPopup() {
		if (addPopup != null) {
			addPopup.dismiss();
		} else {
			showAddPopup();
		}
	}
	
	/*
	 * 1度，2度popupwindow
	 */
	@SuppressLint("InflateParams")
	private void showGroupPopup() {
		// 定义一个Popupwindow
		List<String> popFirList = new ArrayList<String>();
		popFirList.add("一度好友");
		popFirList.add("二度好友");
		// selectedIndex is 2 while first-degree contacts are chosen and 3 while second-degree ones
		// are, and it is handed to the popup adapter.
		PopupItemAdapter adapter = new PopupItemAdapter(this, popFirList, selectedIndex);

		View parent = LayoutInflater.from(this).inflate(R.layout.popup, null);
		// 底图样式
		LinearLayout layout = (LinearLayout) parent.findViewById(R.id.ll_total);
		layout.setBackgroundResource(R.drawable.tongxunlubeijing);

		ListView popListView = (ListView) parent.findViewById(R.id.lv_Group);
		popListView.setAdapter(adapter);
		popListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 selects first-degree contacts (relType "1") and position 1 selects
				// second-degree contacts (relType "2"); each case requests the contact list for
				// that type.
				switch (position) {
				case 0:
					// 一度好友
					selectedIndex = 2;
					relType = "1";
					loadContacts(relType);
					break;
				case 1:
					// 二度好友
					selectedIndex = 3;
					relType = "2";
					loadContacts(relType);
					break;
				default:
					break;
				}
				((TextView) findViewById(R.id.tv_classify)).setText(((TextView) view).getText());
				// Puts the tapped row's text in the classify label and requests the list again
				// with position plus one, which gives "1" or "2" for the two rows.
				loadContacts(position + 1 + "");
				groupPopup.dismiss();
			}
		});
		// 实例化一个PopupWindow
		groupPopup = new PopupWindow(parent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 触摸弹窗外部时隐藏popupwindow
		parent.setOnTouchListener(new OnTouchListener() {

			// Any touch on the popup's root view dismisses the popup and clears the field, so the
			// next tap on the category icon builds a new popup.
			public boolean onTouch(View v, MotionEvent event) {
				if (groupPopup != null && groupPopup.isShowing()) {
					groupPopup.dismiss();
					groupPopup = null;
					return true;
				}
				return false;
			}

		});
	}
	
	@SuppressLint("InflateParams")
	private void showAddPopup() {
		// 定义一个Popupwindow
		List<String> popFirList = new ArrayList<String>();
		popFirList.add("发起群聊");
		popFirList.add("添加朋友");
		popFirList.add("邀请好友");
		// Reuses the group popup's layout and passes it the current selectedIndex.
		PopupItemAdapter adapter = new PopupItemAdapter(this, popFirList, selectedIndex);
		View parent = LayoutInflater.from(this).inflate(R.layout.popup, null);

		// 实例化一个PopupWindow
		addPopup = new PopupWindow(parent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// Together with setOutsideTouchable, a background drawable is what lets a touch outside
		// the popup dismiss it.
		addPopup.setBackgroundDrawable(new BitmapDrawable());
		addPopup.setOutsideTouchable(true);
		LinearLayout layout = (LinearLayout) parent.findViewById(R.id.ll_total);
		layout.setBackgroundResource(R.drawable.tianjiahaoyoubeijing);
		ListView popListView = (ListView) parent.findViewById(R.id.lv_Group);
		popListView.setAdapter(adapter);
		popListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 opens RongIM's friend picker for a group chat, 1 opens
				// AddFriendActivity and 2 shows the invite dialog. The popup is dismissed after
				// any tap.
				switch (position) {
				case 0:
					// 发起群聊
					selectFriends();
					break;
				case 1:
					// 添加朋友
					startActivity(new Intent(AppUtil.getAppContext(), AddFriendActivity.class));
					break;
				case 2:
					// 邀请好友
					showInviteDialog();
					break;
				default:
					break;
				}
				addPopup.dismiss();
			}
		});
	}
	
	/**
	 * 邀请好友
	 */
	final void showInviteDialog() {
		// Builds a cancelable dialog with two choices: an SMS invite or a share through ShareSDK.
		// Either choice closes the dialog after it acts.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
		View inviteFriend = View.inflate(this, R.layout.alertdialog_invite_friend, null);
		final AlertDialog dialog = builder.create();
		final TextView inviteBySms = (TextView) inviteFriend.findViewById(R.id.tv_by_sms);
		final TextView inviteByWeChat = (TextView) inviteFriend.findViewById(R.id.tv_by_wechat);
		dialog.setCancelable(true);
		inviteBySms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns the shared intent field into an SMS compose request, with the invite card
				// text as the message body.
				intent.setAction(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("smsto:"));
				intent.putExtra("sms_body", getString(R.string.sms_card));
				AppUtil.startActivityFromIntent(intent);
				dialog.dismiss();
			}
		});
		inviteByWeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
				dialog.dismiss();
			}
		});
		// Adds the custom view with no spacing around it.
		dialog.setView(inviteFriend, 0, 0, 0, 0);
		dialog.show();
	}
	
	/**
	 * Opens ShareSDK's one-key share panel. The share text is the current username followed by the
	 * wechat_apply string, and the link and image come from string resources.
	 */
	final void shareApp() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.wechat_share_title));
		// titleUrl是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(username + getString(R.string.wechat_apply));
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		oks.setImageUrl(getString(R.string.wechat_app_card));
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(getString(R.string.app_download_url));
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://sharesdk.cn");
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Refreshes the unread counts each time the screen comes back, once isFirstResume is false.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!isFirstResume) {
			readUnreadPrefs();
		}
	}
}
