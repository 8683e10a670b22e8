package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.list;
import static cn.zenvinex.yiliaoq.TestUtil.names;
import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenvinex.yiliaoq.activity.AddFriendActivity;
import cn.zenvinex.yiliaoq.activity.Card2Activity;
import cn.zenvinex.yiliaoq.activity.CommonFriendsActivity;
import cn.zenvinex.yiliaoq.activity.ContactActivity;
import cn.zenvinex.yiliaoq.activity.FindActivity;
import cn.zenvinex.yiliaoq.activity.MessageActivity;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.MyFocusPeopleActivity;
import cn.zenvinex.yiliaoq.activity.MyFunsActivity;
import cn.zenvinex.yiliaoq.activity.NewFriendActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.service.ContactService;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stubserver.Data;

/**
 * Contacts, friends, follows, messages, business cards and the me tab.
 * Seeded in data.json: 赵敏 (uid 4, 13800000004) has the friends 陈静 (5), 安然 (6), 孙悦 (7), follows 陈静 and 安然,
 * and 孙悦 follows her; 刘洋 (8) is a friend of 陈静; 刘洋 asked 周涛 (9) to be friends and 周涛 asked 安然.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	/** the user clicks row position of the latest popup menu (the list lv_Group) */
	static void popupItem(int position) {
		ListView items = (ListView) TestUtil.popup().findViewById(R.id.lv_Group);
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
	}

	/** the user touches letter on the side bar (27 letters A–Z and # over its height) */
	static void touchLetter(Activity a, char letter) {
		View bar = a.findViewById(R.id.sidebar);
		int index = letter == '#' ? 26 : letter - 'A';
		float y = bar.getHeight() * (index + 0.5f) / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
	}

	/** the phone's address book (the host's part): one contact with a name and a number */
	public static class PhoneBook extends TestUtil.ReadOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(columns);
			if (uri.getPath().endsWith("raw_contacts")) {
				c.addRow(new Object[] { "1" });
			} else {
				c.addRow(new Object[] { "黄医生", "vnd.android.cursor.item/name" });
				c.addRow(new Object[] { "13900000001", "vnd.android.cursor.item/phone_v2" });
			}
			return c;
		}
	}

	static void login4() {
		TestUtil.login("13800000004", TestUtil.PASSWORD);
	}

	static MyCardActivity card(String uid, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCardActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("name", name);
		MyCardActivity card = TestUtil.start(MyCardActivity.class, intent);
		TestUtil.waitFor("the card", () -> name.equals(TestUtil.text(card, R.id.tv_user_name)));
		return card;
	}

	static <T extends Activity> T startFor(Class<T> c, String uid, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
		intent.putExtra("uid", uid);
		intent.putExtra("name", name);
		return TestUtil.start(c, intent);
	}

	/** the contacts tab lists the friends in pinyin order with the count; its rows, bottom bar and phone book upload */
	@Test
	public void contactsTabListsFriendsInPinyinOrder() {
		login4();
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		TestUtil.waitFor("the friends", () -> "3位联系人".equals(TestUtil.text(contacts, R.id.tv_contact_number)));
		assertEquals(Arrays.asList("安然", "陈静", "孙悦"), names(list(contacts, R.id.country_lvcountry)));
		// 后台上传手机通讯录
		Intent service = TestUtil.startedService(ContactService.class);
		Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
		ContactService upload = Robolectric.buildService(ContactService.class, service).create().get();
		upload.onStartCommand(service, 0, 1);
		TestUtil.waitFor("the upload", () -> Shadows.shadowOf(upload).isStoppedBySelf());
		assertEquals("uploaded: 1", ShadowLog.getLogsForTag("ContactService").get(0).msg);

		TestUtil.click(contacts, R.id.ll_new_friend);
		assertEquals(".activity.NewFriendActivity", TestUtil.nextScreen(contacts));
		TestUtil.click(contacts, R.id.ll_user);
		assertEquals(".activity.UserActivity", TestUtil.nextScreen(contacts));
		assertTrue(contacts.isFinishing());
	}

	/** search by name, pinyin or organisation, the 一度/二度 group filter and the letter index */
	@Test
	public void searchGroupFilterAndSideBar() {
		login4();
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		ListView list = list(contacts, R.id.country_lvcountry);
		TestUtil.waitFor("the friends", () -> names(list).size() == 3);
		TestUtil.type(contacts, R.id.et_search_content, "chen");
		TestUtil.click(contacts, R.id.tv_search);
		assertEquals(Arrays.asList("陈静"), names(list));
		assertEquals("1位联系人", TestUtil.text(contacts, R.id.tv_contact_number));
		assertEquals("取消", TestUtil.text(contacts, R.id.tv_search));
		TestUtil.type(contacts, R.id.et_search_content, "安贞");
		TestUtil.click(contacts, R.id.tv_search);
		assertEquals(Arrays.asList("孙悦"), names(list));
		TestUtil.type(contacts, R.id.et_search_content, "");
		assertEquals(3, names(list).size());

		// 字母索引：S 跳到孙悦（列表有一个表头）
		touchLetter(contacts, 'S');
		assertEquals("S", TestUtil.text(contacts, R.id.dialog));
		assertEquals(1 + 2, list.getSelectedItemPosition());

		TestUtil.click(contacts, R.id.category);
		popupItem(1);
		TestUtil.waitFor("the second degree", () -> Arrays.asList("刘洋").equals(names(list)));
		assertEquals("二度好友", TestUtil.text(contacts, R.id.tv_classify));
	}

	/** the unread badges: friend requests newer than frienddt, the IM flag, notices newer than noticedt */
	@Test
	public void unreadBadges() {
		TestUtil.login();// 张明 has an open request from 王强
		String later = "4102444800000";// 2100 年，晚于种子数据里的一切
		MyApplication.getInstance().prefsEditor.putString("frienddt", "").putString("noticedt", later)
				.putString("articledt", later).commit();
		ContactActivity first = TestUtil.start(ContactActivity.class);
		TestUtil.waitFor("the badges", () -> first.findViewById(R.id.iv_my_info_num).getVisibility() == View.VISIBLE);
		assertEquals("1", TestUtil.text(first, R.id.iv_my_info_num));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_my_notice_num2).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_my_notice_num5).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_my_notice_num1).getVisibility());

		MyApplication.getInstance().prefsEditor.putString("frienddt", later).putBoolean("rong_new_msg", true).commit();
		ContactActivity second = TestUtil.start(ContactActivity.class);
		TestUtil.waitFor("the IM badge", () -> second.findViewById(R.id.tv_my_notice_num5).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, second.findViewById(R.id.iv_my_info_num).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_my_notice_num2).getVisibility());
	}

	/** a session the server no longer knows sends the user back to log in */
	@Test
	public void staleSessionGoesToLogin() {
		login4();
		MyApplication.getInstance().prefsEditor.putString("token", "gone").commit();
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		TestUtil.waitFor("the log-in", contacts::isFinishing);
		assertEquals("请重新登录！", toast());
		assertEquals(".activity.LoginActivity", TestUtil.nextScreen(contacts));
		assertEquals("", MyApplication.getInstance().prefs.getString("uId", "x"));
	}

	/** a group chat offers the friends in the IM friend picker, from the contacts menu and the message list */
	@Test
	public void groupChatOffersTheFriends() {
		TestUtil.awaitStartFriendRequest();
		login4();
		TestUtil.waitFor("the IM friends", () -> RongCloudManager.friendList != null && RongCloudManager.friendList.size() == 3);
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		TestUtil.click(contacts, R.id.iv_menu);
		RongIM.friendSelect = null;
		popupItem(0);
		List<String> offered = new ArrayList<String>();
		for (RongIMClient.UserInfo u : RongIM.friendSelect) {
			offered.add(u.name);
		}
		assertTrue(offered.containsAll(Arrays.asList("陈静", "安然", "孙悦")));

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		RongIM.friendSelect = null;
		TestUtil.click(messages, R.id.rc_conversation_list_select_image);
		assertEquals(3, RongIM.friendSelect.size());
		TestUtil.click(messages, R.id.rc_back);
		assertTrue(messages.isFinishing());
	}

	/** invite by SMS (the invite text) or WeChat (a share of the app) */
	@Test
	public void inviteFriends() {
		login4();
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		TestUtil.click(contacts, R.id.iv_menu);
		popupItem(2);
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_by_sms).performClick();
		Intent sms = TestUtil.nextStarted(contacts);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getData().toString());
		assertEquals(contacts.getString(R.string.sms_card), sms.getStringExtra("sms_body"));

		TestUtil.click(contacts, R.id.iv_menu);
		popupItem(2);
		OnekeyShare.lastShown = null;
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_by_wechat).performClick();
		assertEquals("赵敏" + contacts.getString(R.string.wechat_apply), OnekeyShare.lastShown.text);
		assertEquals(contacts.getString(R.string.app_download_url), OnekeyShare.lastShown.url);
	}

	/** the contacts menu opens 添加朋友; search by phone or name, friends and oneself are not offered */
	@Test
	public void findPeopleToAdd() {
		login4();
		ContactActivity contacts = TestUtil.start(ContactActivity.class);
		TestUtil.click(contacts, R.id.iv_menu);
		popupItem(1);
		assertEquals(".activity.AddFriendActivity", TestUtil.nextScreen(contacts));

		AddFriendActivity add = TestUtil.start(AddFriendActivity.class);
		TestUtil.click(add, R.id.bt_my_friend_search);
		assertEquals("请输入手机号码或名称", ShadowToast.getTextOfLatestToast());
		TestUtil.type(add, R.id.et_friend_search, "陈静");
		TestUtil.click(add, R.id.bt_my_friend_search);
		TestUtil.waitToast("此人尚未注册或已是您的好友！");
		TestUtil.type(add, R.id.et_friend_search, "13800000008");
		TestUtil.click(add, R.id.bt_my_friend_search);
		ListView list = list(add, R.id.country_lvcountry);
		TestUtil.waitFor("刘洋", () -> Arrays.asList("刘洋").equals(names(list)));
		assertEquals(View.VISIBLE, add.findViewById(R.id.fl_content).getVisibility());
		list.getAdapter().getView(0, null, list).performClick();
		Intent next = TestUtil.nextStarted(add);
		assertEquals("8", next.getStringExtra("uid"));
		// 字母索引：Z 跳到周涛
		TestUtil.type(add, R.id.et_friend_search, "涛");
		TestUtil.click(add, R.id.bt_my_friend_search);
		TestUtil.waitFor("林涛 and 周涛", () -> Arrays.asList("林涛", "周涛").equals(names(list)));
		touchLetter(add, 'Z');
		assertEquals("Z", TestUtil.text(add, R.id.dialog));
		assertEquals(1, list.getSelectedItemPosition());
	}

	/** friend requests: mine wait, one to me is accepted on the server; a row opens the card */
	@Test
	public void acceptFriendRequest() {
		TestUtil.login("13800000009", TestUtil.PASSWORD);
		NewFriendActivity requests = TestUtil.start(NewFriendActivity.class);
		ListView list = list(requests, R.id.lv_group);
		TestUtil.waitFor("the requests", () -> names(list).containsAll(Arrays.asList("刘洋", "安然")));
		assertTrue(MyApplication.getInstance().prefs.getString("frienddt", "").length() > 0);
		int from = names(list).indexOf("刘洋");
		View mine = list.getAdapter().getView(names(list).indexOf("安然"), null, list);
		assertEquals("等待验证", TestUtil.text(mine, R.id.tv_state));
		View row = list.getAdapter().getView(from, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.bt_accept).getVisibility());
		row.findViewById(R.id.bt_accept).performClick();
		TestUtil.waitToast("添加成功！");
		assertEquals("1", Data.get().find("friends", "aplId", "16").get("aplApproveFl").getAsString());
		row = list.getAdapter().getView(from, null, list);
		assertEquals("已添加", TestUtil.text(row, R.id.tv_state));
		row.findViewById(R.id.ll_item).performClick();
		assertEquals("8", TestUtil.nextStarted(requests).getStringExtra("uid"));
	}

	/** a business card shows the user, the counts and opens the follows, fans, common friends and posts */
	@Test
	public void businessCard() {
		login4();
		MyCardActivity card = card("5", "陈静");
		assertEquals("宣武医院", TestUtil.text(card, R.id.tv_company));
		assertEquals("主治医师", TestUtil.text(card, R.id.tv_user_rate));
		assertEquals("粉丝：1", TestUtil.text(card, R.id.tv_fans_num));
		assertEquals("1", TestUtil.text(card, R.id.tv_comment_friend_num));
		assertEquals("取消关注", TestUtil.text(card, R.id.cancle_focus));
		assertEquals("发消息", TestUtil.text(card, R.id.send_message));
		assertEquals("已实名认证", TestUtil.text(card, R.id.tv_shiming_text));
		TestUtil.click(card, R.id.tv_focus_num);
		assertEquals(".activity.MyFocusPeopleActivity", TestUtil.nextScreen(card));
		TestUtil.click(card, R.id.tv_fans_num);
		assertEquals(".activity.MyFunsActivity", TestUtil.nextScreen(card));
		TestUtil.click(card, R.id.ll_comment_friend);
		Intent common = TestUtil.nextStarted(card);
		assertEquals("5", common.getStringExtra("ownid"));
		TestUtil.click(card, R.id.ll_ylq_dongtai);
		assertEquals(".activity.MyNewsActivity", TestUtil.nextScreen(card));
		TestUtil.click(card, R.id.iv_user_icon);
		assertEquals(".activity.ViewIconActivity", TestUtil.nextScreen(card));
		// 按住简介时外层不滚动，抬起后放开
		View content = card.findViewById(R.id.tv_content_detaile);
		ScrollView scroll = (ScrollView) card.findViewById(R.id.sv_scro);
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(Shadows.shadowOf(scroll).getDisallowInterceptTouchEvent());
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(Shadows.shadowOf(scroll).getDisallowInterceptTouchEvent());
		// 自己的名片上不能关注自己、加自己为好友
		MyCardActivity own = card("4", "赵敏");
		assertFalse(own.findViewById(R.id.cancle_focus).isClickable());
		assertFalse(own.findViewById(R.id.send_message).isClickable());
	}

	/** follow and unfollow change the button, the fans count and the server's follows */
	@Test
	public void followAndUnfollow() {
		login4();
		MyCardActivity card = card("8", "刘洋");
		assertEquals("关注", TestUtil.text(card, R.id.cancle_focus));
		assertEquals("粉丝：0", TestUtil.text(card, R.id.tv_fans_num));
		TestUtil.click(card, R.id.cancle_focus);
		TestUtil.waitFor("the follow", () -> "取消关注".equals(TestUtil.text(card, R.id.cancle_focus)));
		assertEquals("已添加关注", ShadowToast.getTextOfLatestToast());
		assertEquals("粉丝：1", TestUtil.text(card, R.id.tv_fans_num));
		assertEquals(1, Data.get().where("follows", "folwToUid", "8").size());
		TestUtil.click(card, R.id.cancle_focus);
		TestUtil.waitFor("the unfollow", () -> "关注".equals(TestUtil.text(card, R.id.cancle_focus)));
		assertEquals("粉丝：0", TestUtil.text(card, R.id.tv_fans_num));
		assertEquals(0, Data.get().where("follows", "folwToUid", "8").size());
	}

	/** a friend gets a private chat, anyone else a friend request */
	@Test
	public void chatWithFriendOrAskToBeFriends() {
		login4();
		MyCardActivity friend = card("6", "安然");
		RongIM.privateChatTarget = null;
		TestUtil.click(friend, R.id.send_message);
		assertEquals("6", RongIM.privateChatTarget);

		MyCardActivity other = card("9", "周涛");
		assertEquals("加为好友", TestUtil.text(other, R.id.send_message));
		TestUtil.click(other, R.id.send_message);
		TestUtil.waitToast("已发送申请，正等待对方验证");
		boolean asked = false;
		for (com.google.gson.JsonObject a : Data.get().where("friends", "aplUid", "4")) {
			asked |= "9".equals(a.get("aplToUid").getAsString()) && "0".equals(a.get("aplApproveFl").getAsString());
		}
		assertTrue(asked);
	}

	/** the card's menu shares the card */
	@Test
	public void shareCard() {
		login4();
		MyCardActivity card = card("5", "陈静");
		TestUtil.click(card, R.id.iv_menu);
		OnekeyShare.lastShown = null;
		popupItem(0);
		assertEquals("陈静的名片", OnekeyShare.lastShown.title);
		assertTrue(OnekeyShare.lastShown.url.endsWith("zenvinex_uid=5"));
	}

	/** common friends, a row opens the card; none shows the empty note */
	@Test
	public void commonFriends() {
		login4();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFriendsActivity.class);
		intent.putExtra("ownid", "5");
		CommonFriendsActivity common = TestUtil.start(CommonFriendsActivity.class, intent);
		ListView list = list(common, R.id.lv_common_friends);
		TestUtil.waitFor("the common friends", () -> Arrays.asList("安然").equals(names(list)));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("6", TestUtil.nextStarted(common).getStringExtra("uid"));

		intent.putExtra("ownid", "9");
		CommonFriendsActivity none = TestUtil.start(CommonFriendsActivity.class, intent);
		TestUtil.waitFor("the empty note", () -> none.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
	}

	/** my follows in pinyin order, searched by name and organisation, with the letter index; another's empty list */
	@Test
	public void followingList() {
		login4();
		MyFocusPeopleActivity mine = startFor(MyFocusPeopleActivity.class, "4", "赵敏");
		ListView list = list(mine, R.id.country_lvcountry);
		TestUtil.waitFor("the follows", () -> names(list).size() == 2);
		assertEquals("我的关注", TestUtil.text(mine, R.id.tv_title));
		assertEquals(Arrays.asList("安然", "陈静"), names(list));
		TestUtil.type(mine, R.id.et_search_content, "chen");
		assertEquals(Arrays.asList("陈静"), names(list));
		TestUtil.type(mine, R.id.et_search_content, "华西");
		assertEquals(Arrays.asList("安然"), names(list));
		TestUtil.type(mine, R.id.et_search_content, "");
		touchLetter(mine, 'C');
		assertEquals("C", TestUtil.text(mine, R.id.dialog));

		MyFocusPeopleActivity his = startFor(MyFocusPeopleActivity.class, "9", "周涛");
		TestUtil.waitFor("the empty note", () -> "Ta尚未关注过任何人".equals(TestUtil.text(his, R.id.tv_alltiptext)));
		assertEquals("周涛的关注", TestUtil.text(his, R.id.tv_title));
	}

	/** my fans, a row opens the card; another's empty list */
	@Test
	public void fansList() {
		login4();
		MyFunsActivity mine = startFor(MyFunsActivity.class, "4", "赵敏");
		ListView list = list(mine, R.id.lv_my_funs);
		TestUtil.waitFor("the fans", () -> Arrays.asList("孙悦").equals(names(list)));
		assertEquals("我的粉丝", TestUtil.text(mine, R.id.tv_title));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("7", TestUtil.nextStarted(mine).getStringExtra("uid"));

		MyFunsActivity his = startFor(MyFunsActivity.class, "9", "周涛");
		TestUtil.waitFor("the empty note", () -> "Ta尚未被任何人关注".equals(TestUtil.text(his, R.id.tv_alltiptext)));
	}

	/** the bottom bar's 我 shows my profile, counts and badges, its rows open their screens, the QR card shows me */
	@Test
	public void meTabAndQrCard() {
		login4();
		MyApplication.getInstance().prefsEditor.putBoolean("rong_new_msg", true).putInt("rong_new_number", 3).commit();
		FindActivity find = TestUtil.start(FindActivity.class);
		TestUtil.click(find, R.id.ll_user);
		Intent tab = TestUtil.nextStarted(find);
		assertTrue(find.isFinishing());
		UserActivity me = TestUtil.start(UserActivity.class, tab);
		TestUtil.waitFor("my profile", () -> "赵敏".equals(TestUtil.text(me, R.id.tv_user_name)));
		// 未读：通知数（noticedt 之后的全部通知）、IM 消息数和标记
		TestUtil.waitFor("the badges", () -> me.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
		assertEquals(String.valueOf(Data.get().list("notices").size()), TestUtil.text(me, R.id.tv_tip));
		assertEquals("3", TestUtil.text(me, R.id.tv_xinxi));
		assertEquals(View.VISIBLE, me.findViewById(R.id.iv_my_info_num).getVisibility());
		int[] rows = { R.id.ll_my_information, R.id.tv_fans_num, R.id.ll_my_news, R.id.ll_my_resources, R.id.ll_ylq_dongtai,
				R.id.ll_my_courts, R.id.ll_reminder, R.id.ll_setting };
		String[] screens = { "SelfInformationActivity", "MyFunsActivity", "MyMeetingActivity", "MyResources", "MyNewsActivity",
				"MyCourtsActivity", "NewStationActivity", "SettingActivity" };
		for (int i = 0; i < rows.length; i++) {
			TestUtil.click(me, rows[i]);
			Intent next = TestUtil.nextStarted(me);
			assertEquals(".activity." + screens[i], next.getComponent().getShortClassName());
			if (rows[i] == R.id.ll_my_news) {
				assertEquals("4", next.getStringExtra("newuid"));
			}
		}
		TestUtil.click(me, R.id.iv_contents_icon);
		assertEquals(15, ((TextView) me.findViewById(R.id.tv_content_detaile)).getMaxLines());
		TestUtil.click(me, R.id.iv_contents_icon);
		assertEquals(3, ((TextView) me.findViewById(R.id.tv_content_detaile)).getMaxLines());
		assertEquals("关注：2", TestUtil.text(me, R.id.tv_focus_num));
		assertEquals("粉丝：1", TestUtil.text(me, R.id.tv_fans_num));
		assertEquals("北京安贞医院", TestUtil.text(me, R.id.tv_company));
		assertEquals(View.GONE, me.findViewById(R.id.iv_back).getVisibility());
		TestUtil.click(me, R.id.tv_focus_num);
		Intent follows = TestUtil.nextStarted(me);
		assertEquals("4", follows.getStringExtra("uid"));
		TestUtil.click(me, R.id.ll_my_save);
		assertEquals(".activity.MySaveActivity", TestUtil.nextScreen(me));
		TestUtil.click(me, R.id.rl_message_father);
		assertEquals(".activity.MessageActivity", TestUtil.nextScreen(me));
		TestUtil.click(me, R.id.ll_qrcode);
		Intent qr = TestUtil.nextStarted(me);
		assertEquals(".activity.Card2Activity", qr.getComponent().getShortClassName());

		Card2Activity card = TestUtil.start(Card2Activity.class, qr);
		assertEquals("赵敏", TestUtil.text(card, R.id.tv_user_name));
		assertEquals("主任医师", TestUtil.text(card, R.id.tv_user_rate));
		TestUtil.click(card, R.id.iv_back);
		assertTrue(card.isFinishing());

		Intent own = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("myCard", "myCard");
		UserActivity fromCard = TestUtil.start(UserActivity.class, own);
		assertEquals(View.GONE, fromCard.findViewById(R.id.ll_bottombar_father).getVisibility());
		assertEquals(View.VISIBLE, fromCard.findViewById(R.id.iv_back).getVisibility());
	}
}
