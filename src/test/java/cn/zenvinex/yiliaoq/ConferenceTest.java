package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.js;
import static cn.zenvinex.yiliaoq.TestUtil.loaded;
import static cn.zenvinex.yiliaoq.TestUtil.record;
import static cn.zenvinex.yiliaoq.TestUtil.stored;
import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenvinex.yiliaoq.activity.ConferenceActivity;
import cn.zenvinex.yiliaoq.activity.ConferenceChannelActivity;
import cn.zenvinex.yiliaoq.activity.EnternameActivity;
import cn.zenvinex.yiliaoq.activity.EnternameSuccessActivity;
import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.MeetingReleaseActivity;
import cn.zenvinex.yiliaoq.activity.MyCourtsActivity;
import cn.zenvinex.yiliaoq.activity.MyMeetingActivity;
import cn.zenvinex.yiliaoq.activity.NameAuthentication;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.ResourceSearchActivity;
import cn.zenvinex.yiliaoq.clippicture.ClipPictureActivity;
import cn.zenvinex.yiliaoq.domain.ConferenceExt;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import stubserver.Data;

/** Finding, publishing, following and attending conferences */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	/** the list pages by ten as it is scrolled to its end and reloads on a pull; the 地点 / 学科 / 日期 filters
	 * each narrow it, and a new visit finds them kept */
	@Test
	public void channelFiltersNarrowTheListAndAreKept() throws Exception {
		TestUtil.login();
		ConferenceChannelActivity a = TestUtil.start(ConferenceChannelActivity.class);
		ListView list = a.findViewById(R.id.alv_post_message);
		loaded(a);
		assertEquals(10, rows(list, ConferenceItem.class).size());
		int total = Data.get().list("conferences").size();
		TestUtil.waitFor("the second page", () -> {
			drag(list, -list.getHeight());
			return rows(list, ConferenceItem.class).size() == total;
		});
		List<ConferenceItem> all = rows(list, ConferenceItem.class);
		assertTrue(cids(all).contains("4"));
		TestUtil.waitFor("the top", () -> {
			drag(list, list.getHeight());
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0;
		});
		drag(list, 200 * list.getResources().getDisplayMetrics().density);
		TestUtil.waitFor("refreshed", () -> rows(list, ConferenceItem.class).size() == 10);
		List<String> cities = field(a, "historyKeywords");
		TestUtil.waitFor("cities and dates", () -> field(a, "dateOptions") != null && ((List<?>) field(a, "dateOptions")).size() > 0);

		TestUtil.click(a, R.id.rl_choose_location);
		pick(a.locationPopup.getContentView().findViewById(R.id.lv_location_listview), cities.indexOf("上海") + 1);
		loaded(a);
		List<ConferenceItem> shanghai = keep(all, c -> "上海".equals(c.cArea));
		assertEquals(cids(shanghai), cids(rows(list, ConferenceItem.class)));
		assertTrue(cids(shanghai).contains("3"));

		TestUtil.click(a, R.id.rl_choose_area);
		ListView areaList = a.areaPopup.getContentView().findViewById(R.id.lv_area_listview);
		ListAdapter groups = TestUtil.adapter(areaList);
		View surgery = groups.getView(1, null, areaList);
		AdapterView<?> children = surgery.findViewById(R.id.gv_children);
		children.performItemClick(null, 0, 0);
		loaded(a);
		assertEquals(cids(keep(shanghai, c -> "201".equals(c.cAreaId))), cids(rows(list, ConferenceItem.class)));

		TestUtil.click(a, R.id.rl_choose_date);
		pick(a.datePopup.getContentView().findViewById(R.id.lv_date_listview), 4);
		loaded(a);
		long start = Long.parseLong(MyApplication.getInstance().prefs.getString("conferenceChooseDateStar", ""));
		long end = Long.parseLong(MyApplication.getInstance().prefs.getString("conferenceChooseDateEnd", ""));
		List<String> kept = cids(keep(shanghai, c -> "201".equals(c.cAreaId) && c.cStartDt >= start && c.cStartDt <= end));
		assertEquals(kept, cids(rows(list, ConferenceItem.class)));

		ConferenceChannelActivity again = TestUtil.start(ConferenceChannelActivity.class);
		assertEquals("上海", TestUtil.text(again, R.id.tv_choose_location));
		assertEquals("普通外科", TestUtil.text(again, R.id.tv_choose_area));
		assertEquals("一年内", TestUtil.text(again, R.id.tv_choose_date));
		loaded(again);
		assertEquals(kept, cids(rows(again.findViewById(R.id.alv_post_message), ConferenceItem.class)));
	}

	/** the release page's picture checks, the poster upload, the confirm dialog and the opened detail */
	@Test
	public void publishingASmallConference() throws Exception {
		TestUtil.login();
		ConferenceChannelActivity channel = TestUtil.start(ConferenceChannelActivity.class);
		TestUtil.waitFor("real-name state", () -> field(channel, "authStatus") != null);
		TestUtil.click(channel, R.id.ib_post);
		Intent open = TestUtil.nextStarted(channel);
		assertEquals(MeetingReleaseActivity.class.getName(), open.getComponent().getClassName());
		MeetingReleaseActivity a = TestUtil.start(MeetingReleaseActivity.class, open);
		WebView web = a.findViewById(R.id.wv_meetingrelease);

		js(web, "selectPic");
		Intent pick = TestUtil.nextStarted(a);
		assertEquals(".activity.SelectPictureActivity", pick.getComponent().getShortClassName());
		assertEquals(1, pick.getIntExtra("MAX_NUM", 0));
		picked(a, pick, picture("poster.gif", 1200, 700, 0));
		assertEquals("请选择后缀为jpg和png的图片", toast());
		picked(a, pick, picture("small.png", 1000, 700, 0));
		assertEquals("图片尺寸不可小于1080*640px", toast());
		picked(a, pick, picture("heavy.png", 1200, 700, 2200000));
		assertEquals("图片大小请小于2M", toast());
		int uploads = count("uploads", "imgType", "13");
		picked(a, pick, picture("poster.png", 1200, 700, 0));
		TestUtil.waitFor("poster set", () -> Shadows.shadowOf(web).getLastLoadedUrl().startsWith("javascript:setPic"));
		String poster = Shadows.shadowOf(web).getLastLoadedUrl();
		assertEquals(uploads + 1, count("uploads", "imgType", "13"));
		assertEquals(View.GONE, a.findViewById(R.id.rl_link_loading).getVisibility());

		TestUtil.click(a, R.id.bt_release);
		assertEquals("javascript:checkForm()", Shadows.shadowOf(web).getLastLoadedUrl());
		js(web, "showToast", "请填写会议标题");
		assertEquals("请填写会议标题", toast());
		js(web, "showconfirmRelease");
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_confirm).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:addSmallConf()", Shadows.shadowOf(web).getLastLoadedUrl());
		// the page's part: it sends the form, then opens the new conference
		String imgId = poster.replaceAll("javascript:setPic\\('(\\d+)'.*", "$1");
		String answer = post("http://www.health-portal.example/med/api/con/addsmallconf",
				"{\"uid\":\"1\",\"title\":\"新的病例讨论会\",\"start_dt\":\"1806000000000\",\"city\":\"北京\",\"imgid\":\"" + imgId + "\"}");
		String cid = answer.replaceAll(".*\"cid\":\"(\\d+)\".*", "$1");
		js(web, "showMeetingDetail", cid);
		Intent detail = TestUtil.nextStarted(a);
		assertEquals(".activity.MeetingDetailsActivity", detail.getComponent().getShortClassName());
		assertEquals(cid, detail.getStringExtra("cid"));
		assertTrue(a.isFinishing());
		assertEquals("1", record("conferences", "cId", cid).get("cCreateUid").getAsString());
		assertTrue(poster.contains(record("conferences", "cId", cid).get("cPicture").getAsString()));
		assertTrue(poster.contains(record("conferences", "cId", cid).getAsJsonArray("cImages").get(0).getAsJsonObject().get("imgUrl").getAsString()));
	}

	/** someone not yet verified picks and clips both work-card pictures and sends them (refused uploads keep the screen); the channel then says 认证中 */
	@Test
	public void realNameAuthenticationUploadsBothCards() throws Exception {
		TestUtil.login("13800000002", "654321");
		ConferenceChannelActivity channel = TestUtil.start(ConferenceChannelActivity.class);
		TestUtil.waitFor("real-name state", () -> field(channel, "authStatus") != null);
		TestUtil.click(channel, R.id.ib_post);
		Intent open = TestUtil.nextStarted(channel);
		assertEquals(NameAuthentication.class.getName(), open.getComponent().getClassName());
		ActivityController<NameAuthentication> c = Robolectric.buildActivity(NameAuthentication.class, open).setup();
		NameAuthentication a = c.get();
		TestUtil.click(a, R.id.bt_submit);
		assertEquals("必须同时上传两张", toast());

		TestUtil.click(a, R.id.iv_gongzuozheng);
		assertEquals("gzz", TestUtil.nextStarted(a).getStringExtra("GZ"));
		clip("GZ", "gzz");
		TestUtil.click(a, R.id.iv_shoushigongzuozheng);
		assertEquals("scgzz", TestUtil.nextStarted(a).getStringExtra("SGZ"));
		clip("SGZ", "scgzz");
		c.pause().resume();
		String token = MyApplication.getInstance().prefs.getString("token", "");
		MyApplication.getInstance().prefsEditor.putString("token", "").commit();
		TestUtil.click(a, R.id.bt_submit);
		TestUtil.waitFor("the refusal", () -> "网络异常，请稍后再试".equals(toast()));
		assertFalse(a.isFinishing());
		MyApplication.getInstance().prefsEditor.putString("token", token).commit();
		int uploads = count("uploads", "imgType", "12");
		TestUtil.click(a, R.id.bt_submit);
		TestUtil.waitFor("both uploads", () -> a.isFinishing());
		assertEquals(uploads + 2, count("uploads", "imgType", "12"));
		assertEquals("上传成功，请等待审核！", toast());
		assertEquals(2, Shadows.shadowOf(a).getResultCode());
		assertNull(MyApplication.getInstance().gzzPath);

		Shadows.shadowOf(channel).receiveResult(open, 2, null);
		TestUtil.click(channel, R.id.ib_post);
		assertEquals("认证中，请稍等！", toast());
		// 下次进会议频道仍是认证中
		ConferenceChannelActivity again = TestUtil.start(ConferenceChannelActivity.class);
		TestUtil.waitFor("real-name state", () -> field(again, "authStatus") != null);
		org.robolectric.shadows.ShadowToast.reset();
		TestUtil.click(again, R.id.ib_post);
		assertEquals("认证中，请稍等！", toast());
	}

	/** a hot word searched finds conferences, is kept in the history, and a result opens its detail */
	@Test
	public void searchingConferences() throws Exception {
		TestUtil.login();
		ConferenceChannelActivity channel = TestUtil.start(ConferenceChannelActivity.class);
		TestUtil.click(channel, R.id.ib_search);
		Intent intent = TestUtil.nextStarted(channel);
		assertEquals(1, intent.getIntExtra("Flag", 0));
		ResourceSearchActivity a = TestUtil.start(ResourceSearchActivity.class, intent);
		AdapterView<?> hot = a.findViewById(R.id.gv_my_focus_area);
		TestUtil.waitFor("hot words", () -> hot.getAdapter().getCount() == 3);
		hot.performItemClick(null, 0, 0);
		assertEquals("心律失常", TestUtil.text(a, R.id.et_search_resource));
		TestUtil.click(a, R.id.tv_search);
		ListView results = a.findViewById(R.id.alv_resource_result);
		TestUtil.waitFor("results", () -> results.getVisibility() == View.VISIBLE);
		List<ConferenceItem> found = rows(results, ConferenceItem.class);
		assertEquals(List.of("2"), cids(found));
		assertEquals("[\"心律失常\"]", MyApplication.getInstance().prefs.getString("ConferenceKeyWordStr", ""));

		ListAdapter adapter = TestUtil.adapter(results);
		adapter.getView(0, null, results).findViewById(R.id.ll_content).performClick();
		Intent detail = TestUtil.nextStarted(a);
		assertEquals(".activity.MeetingDetailsActivity", detail.getComponent().getShortClassName());
		assertEquals("2", detail.getStringExtra("cid"));

		TestUtil.type(a, R.id.et_search_resource, "没有这样的会议");
		TestUtil.click(a, R.id.tv_search);
		TestUtil.waitFor("no result", () -> a.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
		assertEquals("暂无符合筛选条件的会议", TestUtil.text(a, R.id.tv_null_tip));
	}

	/** the conference list narrows by keyword; a long press follows the conference */
	@Test
	public void conferenceListSearchAndFollow() throws Exception {
		TestUtil.login();
		ConferenceActivity a = TestUtil.start(ConferenceActivity.class);
		ListView list = a.findViewById(R.id.lv_my_courts);
		TestUtil.waitFor("conferences", () -> list.getAdapter().getCount() >= 4);
		TestUtil.type(a, R.id.et_courts_search, "外科");
		TestUtil.click(a, R.id.bt_my_courts_search);
		TestUtil.waitFor("keyword", () -> list.getAdapter().getCount() == 1);
		assertEquals("3", ((ConferenceItem) list.getAdapter().getItem(0)).cId);

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_save_to_phone).performClick();
		TestUtil.waitToast("已关注");
		assertTrue(followed("1").contains("3"));

		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		Intent open = TestUtil.nextStarted(a);
		assertEquals(".activity.NewMeetingActivity", open.getComponent().getShortClassName());
		assertEquals("3", open.getStringExtra("cid"));
		NewMeetingActivity home = TestUtil.start(NewMeetingActivity.class, open);
		TestUtil.waitFor("the conference's home", () -> "微创外科技术研讨会".equals(TestUtil.text(home, R.id.tv_title)));
	}

	/** my followed conferences; a long press unfollows and removes the row */
	@Test
	public void unfollowingAConference() throws Exception {
		TestUtil.login();
		MyCourtsActivity a = TestUtil.start(MyCourtsActivity.class);
		ListView list = a.findViewById(R.id.lv_my_courts);
		TestUtil.waitFor("followed conferences", () -> list.getAdapter().getCount() > 0);
		List<String> before = cids(rows(list, ConferenceItem.class));
		assertEquals(followed("1"), before);
		TestUtil.type(a, R.id.et_courts_search, "没有这样的会议");
		TestUtil.click(a, R.id.bt_my_courts_search);
		TestUtil.waitFor("keyword", () -> list.getAdapter().getCount() == 0);
		TestUtil.type(a, R.id.et_courts_search, "");
		TestUtil.click(a, R.id.bt_my_courts_search);
		TestUtil.waitFor("all again", () -> list.getAdapter().getCount() == before.size());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_save_to_phone).performClick();
		TestUtil.waitToast("已取消关注");
		assertEquals(before.subList(1, before.size()), cids(rows(list, ConferenceItem.class)));
		assertFalse(followed("1").contains(before.get(0)));
	}

	/** my meetings (published, joined) and someone else's (Ta的会议) */
	@Test
	public void myAndSomeonesMeetings() throws Exception {
		TestUtil.login();
		MyMeetingActivity mine = TestUtil.start(MyMeetingActivity.class);
		assertEquals("我的会议", TestUtil.text(mine, R.id.tv_mymeeting_title));
		ListView published = mine.findViewById(R.id.lv_mycourts);
		ListView joined = mine.findViewById(R.id.lv_mycourts_two);
		TestUtil.waitFor("both lists", () -> published.getAdapter() != null && !titles(joined).isEmpty());
		assertTrue(titles(published).contains("心律失常诊治沙龙"));
		assertTrue(titles(joined).contains("产科急症病例讨论"));
		TestUtil.click(mine, R.id.bt_canyu);
		assertEquals(View.VISIBLE, joined.getVisibility());
		assertEquals(View.GONE, published.getVisibility());
		// 大会（cType 1）的行打开它的会议主页
		for (ListView list : new ListView[] { published, joined }) {
			TestUtil.adapter(list).getView(titles(list).indexOf("2027中国心血管病大会"), null, list).performClick();
			NewMeetingActivity home = TestUtil.start(NewMeetingActivity.class, TestUtil.nextStarted(mine));
			assertEquals("1", home.getMeetingId());
		}

		Intent theirs = new Intent(RuntimeEnvironment.getApplication(), MyMeetingActivity.class).putExtra("newuid", "3").putExtra("Uflag", "111");
		MyMeetingActivity other = TestUtil.start(MyMeetingActivity.class, theirs);
		assertEquals("Ta的会议", TestUtil.text(other, R.id.tv_mymeeting_title));
		ListView otherPublished = other.findViewById(R.id.lv_mycourts);
		ListView otherJoined = other.findViewById(R.id.lv_mycourts_two);
		TestUtil.waitFor("their lists", () -> otherPublished.getAdapter() != null && !titles(otherJoined).isEmpty());
		assertEquals(List.of("产科急症病例讨论"), titles(otherPublished));
		assertEquals(List.of("微创外科技术研讨会"), titles(otherJoined));
	}

	/** the detail shows counts and the apply button; the page's bridge opens map, resources, cards, live and an advert's target */
	@Test
	public void smallConferenceDetail() throws Exception {
		TestUtil.login();
		MeetingDetailsActivity a = detail("3");
		assertEquals("我要报名", TestUtil.text(a, R.id.tv_entername_num));
		assertTrue(TestUtil.text(a, R.id.tv_comment_num).startsWith("评论("));
		TestUtil.click(a, R.id.ll_entername_father);
		Intent apply = TestUtil.nextStarted(a);
		assertEquals(".activity.EnternameActivity", apply.getComponent().getShortClassName());
		assertEquals("李华", ((ConferenceExt) apply.getSerializableExtra("ConferenceExt")).cePerson);

		WebView web = a.findViewById(R.id.wv_meetingdetail);
		js(web, "showMapPos", "121.468", "31.212");
		Intent map = TestUtil.nextStarted(a);
		assertEquals(".activity.ShowLocationActivity", map.getComponent().getShortClassName());
		assertEquals(31.212, map.getDoubleExtra("Latitude", 0), 1e-9);
		js(web, "showResource", "2", "1", "外科", "200", "3");
		assertEquals(3, TestUtil.nextStarted(a).getIntExtra("conferenceId", 0));
		js(web, "showUserCard", "2", "李华");
		assertEquals("2", TestUtil.nextStarted(a).getStringExtra("uid"));
		js(web, "showUserCard", "1", "张明");
		assertEquals(".activity.UserActivity", TestUtil.nextStarted(a).getComponent().getShortClassName());
		js(web, "showLive", "1");
		assertEquals("1", TestUtil.nextStarted(a).getStringExtra("liveCid"));
		js(web, "showAdvise", "{\"imageext\":[{\"ieKey\":\"msg_type\",\"ieVal\":\"2\"},{\"ieKey\":\"zenvinex_cid\",\"ieVal\":\"1\"}]}");
		Intent ad = TestUtil.nextStarted(a);
		assertEquals(".activity.NewMeetingActivity", ad.getComponent().getShortClassName());
		assertEquals("1", ad.getStringExtra("cid"));
	}

	/** liking counts once */
	@Test
	public void likingAConference() throws Exception {
		TestUtil.login();
		MeetingDetailsActivity a = detail("3");
		String before = TestUtil.text(a, R.id.tv_like_num);
		int count = Integer.parseInt(before.replaceAll("\\D", ""));
		TestUtil.click(a, R.id.ll_like_fahter);
		TestUtil.waitToast("点赞成功");
		assertEquals("点赞(" + (count + 1) + ")", TestUtil.text(a, R.id.tv_like_num));
		TestUtil.click(a, R.id.ll_like_fahter);
		assertEquals("您已赞过", toast());
		assertEquals("点赞(" + (count + 1) + ")", TestUtil.text(detail("3"), R.id.tv_like_num));
	}

	/** a comment is posted from the popup; an empty one is refused */
	@Test
	public void commentingOnAConference() throws Exception {
		TestUtil.login();
		MeetingDetailsActivity a = detail("2");
		int count = Integer.parseInt(TestUtil.text(a, R.id.tv_comment_num).replaceAll("\\D", ""));
		TestUtil.click(a, R.id.ll_comment_father);
		View popup = ((android.widget.PopupWindow) field(a, "commentPopup")).getContentView();
		popup.findViewById(R.id.bt_pop_post).performClick();
		assertEquals("评论不能为空!", toast());
		((android.widget.EditText) popup.findViewById(R.id.et_pop_post)).setText("很有收获");
		popup.findViewById(R.id.bt_pop_post).performClick();
		TestUtil.waitToast("评论成功");
		assertEquals("评论(" + (count + 1) + ")", TestUtil.text(a, R.id.tv_comment_num));
		assertEquals("javascript:refresh_comm()", Shadows.shadowOf((WebView) a.findViewById(R.id.wv_meetingdetail)).getLastLoadedUrl());
		assertEquals("评论(" + (count + 1) + ")", TestUtil.text(detail("2"), R.id.tv_comment_num));
	}

	/** sharing hands the conference to the share panel and tells the server */
	@Test
	public void sharingAConference() throws Exception {
		TestUtil.login();
		MeetingDetailsActivity a = detail("2");
		int shares = count("shares", "relid", "2");
		TestUtil.click(a, R.id.iv_share);
		assertEquals("心律失常诊治沙龙", OnekeyShare.lastShown.title);
		assertTrue(OnekeyShare.lastShown.text.contains("北京协和医院学术会堂"));
		assertTrue(OnekeyShare.lastShown.url, OnekeyShare.lastShown.url.startsWith("https://") && OnekeyShare.lastShown.url.contains("cid=2") && !OnekeyShare.lastShown.url.contains("token"));
		TestUtil.waitFor("share told", () -> count("shares", "relid", "2") == shares + 1);
	}

	/** applying: the form is filled from the profile; a full conference and a missing name are refused */
	@Test
	public void applyingToAttend() throws Exception {
		TestUtil.login();
		EnternameActivity full = apply("3");
		TestUtil.click(full, R.id.bt_confirm);
		TestUtil.waitToast("报名数额已满!");

		EnternameActivity a = apply("2");
		TestUtil.waitFor("conference", () -> "心律失常诊治沙龙".equals(TestUtil.text(a, R.id.tv_entername_title)));
		assertEquals(TestUtil.PHONE, TestUtil.text(a, R.id.et_phone));
		((TextView) a.findViewById(R.id.et_entername)).setText("");
		TestUtil.click(a, R.id.bt_confirm);
		TestUtil.waitFor("no name", () -> a.getString(R.string.data_error).equals(toast()));
		((TextView) a.findViewById(R.id.et_entername)).setText("张明");
		TestUtil.type(a, R.id.et_leavemessage, "带两位同事");
		TestUtil.click(a, R.id.bt_confirm);
		TestUtil.waitFor("applied", () -> a.isFinishing());
		Intent done = TestUtil.nextStarted(a);
		assertEquals(".activity.EnternameSuccessActivity", done.getComponent().getShortClassName());
		assertEquals("Bao", done.getStringExtra("Bao"));
		assertEquals("带两位同事", done.getStringExtra("LeaveMessage"));
		assertEquals("带两位同事", record("con_apply", "caCid", "2").get("caContent").getAsString());
	}

	/** my application and the organiser's contact, copied on a long press */
	@Test
	public void myApplicationAndTheOrganiser() throws Exception {
		TestUtil.login();
		ConferenceExt ext = new ConferenceExt();
		ext.cePerson = "王强";
		ext.cePhone = "13800000003";
		ext.ceEmail = "wangqiang@example.com";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnternameSuccessActivity.class)
				.putExtra("cid", "4").putExtra("Flag", "Success").putExtra("ConferenceExt", ext);
		EnternameSuccessActivity a = TestUtil.start(EnternameSuccessActivity.class, intent);
		assertEquals("我的报名信息", TestUtil.text(a, R.id.tv_enternamesuccess_title));
		TestUtil.waitFor("my application", () -> "请预留座位".equals(TestUtil.text(a, R.id.tv_leavemessage)));
		assertEquals("张明", TestUtil.text(a, R.id.tv_myname));
		TestUtil.waitFor("conference", () -> "产科急症病例讨论".equals(TestUtil.text(a, R.id.tv_entername_title)));
		assertEquals("广州  广州中山医院会议室", TestUtil.text(a, R.id.tv_space_cArea));

		a.findViewById(R.id.tv_phone).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.copy).performClick();
		assertEquals("已复制！", toast());
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("13800000003", cm.getText().toString());
		TestUtil.click(a, R.id.iv_ditu_icon);
		assertEquals(23.129, TestUtil.nextStarted(a).getDoubleExtra("Latitude", 0), 1e-9);

		// 我要咨询：没有报名的人看到主办方的联系方式，不是数据异常
		MeetingDetailsActivity detail = detail("5");
		TestUtil.click(detail, R.id.ll_entername_father);
		EnternameSuccessActivity ask = TestUtil.start(EnternameSuccessActivity.class, TestUtil.nextStarted(detail));
		assertEquals("咨询", TestUtil.text(ask, R.id.tv_enternamesuccess_title));
		TestUtil.waitFor("no application", () -> field(ask, "applies") != null);
		assertFalse(ask.getString(R.string.data_error).equals(toast()));
	}

	// ---- helpers

	private static MeetingDetailsActivity detail(String cid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailsActivity.class)
				.putExtra("cid", cid).putExtra("Flags", "1");
		MeetingDetailsActivity a = TestUtil.start(MeetingDetailsActivity.class, intent);
		TestUtil.waitFor("detail", () -> TestUtil.text(a, R.id.tv_like_num).startsWith("点赞("));
		return a;
	}

	private static EnternameActivity apply(String cid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnternameActivity.class).putExtra("cid", cid);
		EnternameActivity a = TestUtil.start(EnternameActivity.class, intent);
		TestUtil.waitFor("profile", () -> "张明".equals(TestUtil.text(a, R.id.et_entername)));
		return a;
	}

	/** how many records of a kind the server holds with key = value */
	private static int count(String kind, String key, String value) {
		return stored(kind, key, value).size();
	}

	/** the user's followed conference ids on the server */
	private static List<String> followed(String uid) {
		List<String> ids = new ArrayList<>();
		stored("conference_focus", "uid", uid).forEach(f -> ids.add(f.get("cid").getAsString()));
		return ids;
	}

	/** picks the row at position (the header is 0) */
	private static void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
	}

	/** the picture chooser answers with one file */
	private static void picked(Activity a, Intent request, File file) {
		ArrayList<ImageItem> images = new ArrayList<>();
		images.add(new ImageItem(file.getPath()));
		Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", images));
	}

	/** a picture of the given size, padded with bytes up to pad */
	private static File picture(String name, int w, int h, int pad) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		javax.imageio.ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		if (pad > 0) {
			try (FileOutputStream out = new FileOutputStream(f, true)) {
				out.write(new byte[pad]);
			}
		}
		return f;
	}

	/** the clip screen as SelectIconActivity opens it, confirmed */
	private static void clip(String key, String value) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipPictureActivity.class)
				.putExtra(key, value).putExtra("select_icon", new ImageItem(picture(value + ".png", 800, 600, 0).getPath()));
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().visible().get();
		ShadowLooper.idleMainLooper();
		TestUtil.click(clip, R.id.sure);
		assertTrue(clip.isFinishing());
	}

	private static String post(String url, String json) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json");
		con.setRequestProperty("token", MyApplication.getInstance().prefs.getString("token", ""));
		con.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** a finger drawn down the list by dy (up where dy < 0): it scrolls, or at the top pulls the header down */
	static void drag(ListView list, float dy) {
		float y = dy > 0 ? 5 : list.getHeight() - 5;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, 20, y + dy * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, 20, y + dy, 0));
		ShadowLooper.idleMainLooper();
	}

	/** the rows a list shows */
	private static <T> List<T> rows(ListView list, Class<T> type) {
		List<T> rows = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (type.isInstance(item)) rows.add(type.cast(item));
		}
		return rows;
	}

	private static List<ConferenceItem> keep(List<ConferenceItem> items, Predicate<ConferenceItem> p) {
		List<ConferenceItem> kept = new ArrayList<>(items);
		kept.removeIf(p.negate());
		return kept;
	}

	private static List<String> cids(List<ConferenceItem> items) {
		List<String> ids = new ArrayList<>();
		items.forEach(c -> ids.add(c.cId));
		return ids;
	}

	/** the meeting names a list's rows show */
	private static List<String> titles(ListView list) {
		ListAdapter adapter = TestUtil.adapter(list);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(TestUtil.text(adapter.getView(i, null, list), R.id.tv_meeting_name));
		}
		return titles;
	}
}
