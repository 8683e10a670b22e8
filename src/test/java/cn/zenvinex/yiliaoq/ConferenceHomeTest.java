package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.click;
import static cn.zenvinex.yiliaoq.TestUtil.list;
import static cn.zenvinex.yiliaoq.TestUtil.names;
import static cn.zenvinex.yiliaoq.TestUtil.nextStarted;
import static cn.zenvinex.yiliaoq.TestUtil.nextScreen;
import static cn.zenvinex.yiliaoq.TestUtil.popup;
import static cn.zenvinex.yiliaoq.TestUtil.text;
import static cn.zenvinex.yiliaoq.TestUtil.waitFor;
import static cn.zenvinex.yiliaoq.TestUtil.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenvinex.yiliaoq.activity.CanlendarSeconActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;
import cn.zenvinex.yiliaoq.activity.VideoZhiboActivity;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.ImageExt;
import stubserver.Data;

/** 会议首页及其打开的页面：cid 1 为种子会议，cid 2 用来看筛选条件按会议分开保存 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceHomeTest {

	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	/** 会议首页，OpenType 1 由 cid 取会议，OpenType 2 用带来的标题与图片 */
	private static NewMeetingActivity home(String openType) {
		return home("1", openType);
	}

	private static NewMeetingActivity home(String cid, String openType) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewMeetingActivity.class);
		i.putExtra("cid", cid);
		i.putExtra("OpenType", openType);
		if ("2".equals(openType)) {
			Image image = new Image();
			image.imgUrl = "http://static.clinic-app.example/upload/con/1.png";
			// 横幅点开会议详情（msg_type 11）
			image.imageext = new ArrayList<ImageExt>();
			image.imageext.add(ext("msg_type", "11"));
			image.imageext.add(ext("zenvinex_cid", cid));
			i.putExtra("Title", "2027中国心血管病大会");
			i.putExtra("Image", image);
			i.putExtra("conDay", "2027年03月15日");
			i.putExtra("cArea", "北京");
			i.putExtra("cAddress", "北京国家会议中心");
		}
		return TestUtil.start(NewMeetingActivity.class, i);
	}

	private static ImageExt ext(String key, String value) {
		ImageExt e = new ImageExt();
		e.ieKey = key;
		e.ieVal = value;
		return e;
	}

	/** 等 url 的图片从服务器取来显示在 v 上 */
	private static void waitImage(View v, String url) {
		ImageView image = (ImageView) v;
		waitFor("image " + url, () -> image.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils
				.findCachedBitmapsForImageUri(url, MyApplication.imageLoader.getMemoryCache())
				.contains(((BitmapDrawable) image.getDrawable()).getBitmap()));
	}

	/** 登录后从首页点一个磁贴 */
	private static NewMeetingActivity open(int tile) {
		TestUtil.login();
		NewMeetingActivity a = home("2");
		click(a, tile);
		return a;
	}

	/** 列表里可见的文字（含各行），用来断言用户看到什么 */
	private static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			for (int p = 0; p < av.getCount(); p++) {
				if (av.getAdapter().getItem(p) != null) {
					out.addAll(texts(av.getAdapter().getView(p, null, av)));
				}
			}
		} else if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int k = 0; k < g.getChildCount(); k++) {
				out.addAll(texts(g.getChildAt(k)));
			}
		}
		return out;
	}

	private static int rows(ListView l) {
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static View row(ListView l, int position) {
		return l.getAdapter().getView(position + l.getHeaderViewsCount(), null, l);
	}

	// 未登录时的首页、登录按钮、欢迎辞、首次使用的提示
	@Test
	public void homeLoggedOut() {
		NewMeetingActivity a = home("2");
		assertEquals("2027中国心血管病大会", text(a, R.id.tv_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_unlogin).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.rl_login).getVisibility());
		// 首次使用：头部提示盖在首页上，点一下换成头像提示，再点一下消失，以后不再出现
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_meeting_head).getVisibility());
		click(a, R.id.fl_background_total);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_icon).getVisibility());
		click(a, R.id.fl_background_total);
		assertEquals(View.GONE, a.findViewById(R.id.fl_background_total).getVisibility());
		click(a, R.id.iv_back);
		assertEquals("请您先登录！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.fl_huiyi_guide);
		assertEquals(".activity.LoginActivity", nextScreen(a));
		click(a, R.id.bt_login);
		assertEquals(".activity.LoginActivity", nextScreen(a));
		// 欢迎辞不用登录
		click(a, R.id.fl_huiyi_welcome);
		android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.wb_web);
		waitFor("welcome", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎参加2027中国心血管病大会"));
		assertEquals("欢迎辞", text(a, R.id.tv_title));
		// 横幅显示带来的图片，点开它指向的页面
		NewMeetingActivity b = home("2");
		assertEquals(View.GONE, b.findViewById(R.id.fl_background_total).getVisibility());
		waitImage(b.findViewById(R.id.iv_bottom_bar), "http://static.clinic-app.example/upload/con/1.png");
		click(b, R.id.iv_bottom_bar);
		Intent banner = nextStarted(b);
		assertEquals(".activity.MeetingDetailsActivity", banner.getComponent().getShortClassName());
		assertEquals("1", banner.getStringExtra("cid"));
	}

	// 登录后由 cid 取会议，用户信息，关注入口，分享
	@Test
	public void homeLoggedInSharesConference() {
		TestUtil.login();
		NewMeetingActivity a = home("1");
		waitFor("conference", () -> "2027中国心血管病大会".equals(text(a, R.id.tv_title)));
		waitFor("user", () -> "张明".equals(text(a, R.id.tv_name)));
		assertEquals("北京协和医院", text(a, R.id.tv_org));
		assertTrue(text(a, R.id.tv_funs_num).startsWith("粉丝："));
		click(a, R.id.tv_focus_num);
		Intent focus = nextStarted(a);
		assertEquals("1", focus.getStringExtra("uid"));
		assertEquals(".activity.MyFocusPeopleActivity", focus.getComponent().getShortClassName());
		click(a, R.id.tv_funs_num);
		Intent fans = nextStarted(a);
		assertEquals(".activity.MyFunsActivity", fans.getComponent().getShortClassName());
		assertEquals("张明", fans.getStringExtra("name"));
		click(a, R.id.civ_user);
		assertEquals(".activity.SelfInformationActivity", nextScreen(a));
		waitImage(a.findViewById(R.id.iv_bottom_bar), "http://static.clinic-app.example/upload/con/1.png");
		click(a, R.id.iv_option);
		popup().findViewById(R.id.ll_share).performClick();
		assertEquals("2027中国心血管病大会|DemoApp", OnekeyShare.lastShown.title);
		assertEquals("时间:2027年03月15日\n地点:北京\t北京国家会议中心", OnekeyShare.lastShown.text);
		assertTrue(OnekeyShare.lastShown.url.endsWith("con_share.html?cid=1"));
		click(a, R.id.iv_back);
		assertTrue(a.isFinishing());
	}

	// 参会指南的基本信息与示意图，示意图打开大图
	@Test
	public void guideAndVenueMaps() {
		NewMeetingActivity a = open(R.id.fl_huiyi_guide);
		assertEquals("参会指南", text(a, R.id.tv_title));
		android.widget.ExpandableListView basic = (android.widget.ExpandableListView) a.findViewById(R.id.lv_hyzn_list);
		waitFor("basic guide", () -> basic.getAdapter() != null && basic.getExpandableListAdapter().getGroupCount() == 2);
		assertTrue(texts(basic).contains("报到注册"));
		click(a, R.id.shiyitu_layout);
		ListView maps = list(a, R.id.listviw_shiyitu);
		waitFor("venue maps", () -> rows(maps) == 1);
		maps.performItemClick(row(maps, 0), 0, 0);
		Intent zoom = nextStarted(a);
		assertEquals(".activity.ViewZoomImageActivity", zoom.getComponent().getShortClassName());
		assertEquals("http://static.clinic-app.example/upload/guide/3.png", zoom.getStringExtra("ImageUrl"));
	}

	// 组织机构，有讲者页的人打开讲者详情，没有的提示
	@Test
	public void organisation() {
		NewMeetingActivity a = open(R.id.fl_huiyi_org);
		ListView orgs = list(a, R.id.lv_dhzn_list);
		waitFor("organisation", () -> rows(orgs) == 1);
		View section = row(orgs, 0);
		assertTrue(texts(section).contains("中华医学会心血管病学分会"));
		android.widget.GridView people = (android.widget.GridView) section.findViewById(R.id.gv_dhzx_item_text);
		people.getAdapter().getView(0, null, people).findViewById(R.id.et_dhzzjg_item).performClick();
		Intent detail = nextStarted(a);
		assertEquals(".activity.TalkerDetailActivity", detail.getComponent().getShortClassName());
		assertEquals(1, detail.getIntExtra("pId", 0));
		assertEquals("1", detail.getStringExtra("cId"));
		people.getAdapter().getView(1, null, people).findViewById(R.id.et_dhzzjg_item).performClick();
		assertEquals("该用户还未加入医疗圈！", ShadowToast.getTextOfLatestToast());
	}

	// 资讯列表（新的在前），打开一条，点赞一次，评论，分享
	@Test
	public void newsReadLikeCommentShare() {
		NewMeetingActivity a = open(R.id.fl_huiyi_message);
		ListView news = list(a, R.id.lv_message);
		waitFor("news", () -> rows(news) == 2);
		assertTrue(texts(row(news, 0)).contains("大会日程发布"));
		assertTrue(texts(row(news, 1)).contains("注册缴费通知"));
		row(news, 0).findViewById(R.id.ll_total).performClick();
		waitFor("detail", () -> a.findViewById(R.id.tv_praise) != null && text(a, R.id.tv_praise).endsWith("点赞"));
		// 资讯带的广告图，点开它指向的会议
		waitImage(a.findViewById(R.id.iv_advertisement), "http://static.clinic-app.example/upload/info/ad1_thumb.png");
		click(a, R.id.iv_advertisement);
		Intent ad = nextStarted(a);
		assertEquals(".activity.NewMeetingActivity", ad.getComponent().getShortClassName());
		assertEquals("1", ad.getStringExtra("cid"));
		assertEquals("1", ad.getStringExtra("OpenType"));
		TextView praise = (TextView) a.findViewById(R.id.tv_praise);
		int before = Integer.parseInt(praise.getText().toString().replaceAll("\\D", ""));
		click(a, R.id.ll_praise);
		waitFor("praise", () -> ("(" + (before + 1) + ")点赞").equals(praise.getText().toString()));
		click(a, R.id.ll_praise);
		assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.ll_comment);
		View editor = popup();
		((EditText) editor.findViewById(R.id.et_pop_post)).setText("期待大会");
		editor.findViewById(R.id.bt_pop_post).performClick();
		waitToast("发布成功！");
		assertTrue(texts(a.findViewById(R.id.lv_comment)).contains("期待大会"));
		click(a, R.id.iv_option);
		assertEquals("大会日程发布", OnekeyShare.lastShown.title);
		assertTrue(OnekeyShare.lastShown.url.contains("info.html?infoid=1&uid=1"));
		assertFalse(OnekeyShare.lastShown.url.contains("token"));
	}

	// 讲者主持按拼音排，关键字搜索，点开讲者详情
	@Test
	public void speakersSearch() {
		NewMeetingActivity a = open(R.id.fl_huiyi_talker);
		assertEquals("讲者主持", text(a, R.id.tv_title));
		ListView talkers = list(a, R.id.lv_hoster);
		waitFor("speakers", () -> rows(talkers) == 3);
		assertEquals(List.of("陈志远", "李华", "王强"), names(talkers));
		TestUtil.type(a, R.id.et_search, "li");
		waitFor("search", () -> rows(talkers) == 1);
		assertEquals(List.of("李华"), names(talkers));
		row(talkers, 0).findViewById(R.id.ll_item).performClick();
		Intent detail = nextStarted(a);
		assertEquals(".activity.TalkerDetailActivity", detail.getComponent().getShortClassName());
		assertEquals(2, detail.getIntExtra("pId", 0));
	}

	/** 服务器上临时的一条记录（record 里 %1$02d 为序号，%2$02d 为 99 减序号） */
	private static JsonObject add(JsonArray store, String record, int k) {
		JsonObject o = JsonParser.parseString(String.format(record, k, 99 - k)).getAsJsonObject();
		synchronized (Data.get()) {
			store.add(o);
		}
		return o;
	}

	/** 在列表顶上往下拉，拉过头部的高度后松手 */
	private static void pull(ListView l) {
		assertEquals(0, l.getFirstVisiblePosition());
		long t = SystemClock.uptimeMillis();
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int y = 60; y <= 420; y += 60) {
			l.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		l.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 420, 0));
	}

	/**
	 * 会议 3 的一个列表（每页 20 条，先有 21 条）：服务器上多了排最前的一条（序号 0）后下拉刷新，
	 * 新的一条在前；最后一行滚进视野时取第二页的 2 条，之后没有更多
	 */
	private static void pagesAndRefreshes(int tile, int listId, int textId, String kind, String record, String first) {
		JsonArray store = Data.get().list(kind);
		List<JsonObject> added = new ArrayList<JsonObject>();
		try {
			for (int k = 1; k <= 21; k++) {
				added.add(add(store, record, k));
			}
			NewMeetingActivity a = home("3", "2");
			click(a, tile);
			ListView l = list(a, listId);
			TextView footer = (TextView) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
			waitFor("first page", () -> rows(l) == 20);
			added.add(add(store, record, 0));
			pull(l);
			waitFor("refreshed", () -> first.equals(text(row(l, 0), textId)));
			assertEquals(20, rows(l));
			assertEquals("加载更多", footer.getText().toString());
			l.setSelection(l.getAdapter().getCount() - 2);
			waitFor("second page", () -> rows(l) == 22);
			assertEquals("没有更多了", footer.getText().toString());
		} finally {
			synchronized (Data.get()) {
				for (JsonObject o : added) {
					store.remove(o);
				}
			}
		}
	}

	// 资讯、讲者主持、参会的人的翻页与下拉刷新
	@Test
	public void listsPageAndRefresh() {
		TestUtil.login();
		pagesAndRefreshes(R.id.fl_huiyi_message, R.id.lv_message, R.id.tv_msg_title, "conInfos",
				"{infoId: 10%1$02d, infoCid: 3, infoTitle: '资讯%1$02d', infoDt: 18000000%2$02d000}", "资讯00");
		pagesAndRefreshes(R.id.fl_huiyi_talker, R.id.lv_hoster, R.id.tv_name, "conPersons",
				"{pId: 10%1$02d, cid: '3', role: '1', pName: '讲者%1$02d', py: 'jiangzhe%1$02d', pOrg: '', pUid: 0}", "讲者00");
		pagesAndRefreshes(R.id.fl_huiyi_people, R.id.lv_hoster, R.id.tv_name, "conPersons",
				"{pId: 11%1$02d, cid: '3', role: '2', pName: '参会%1$02d', py: 'canhui%1$02d', pOrg: '', pUid: 0}", "参会00");
	}

	// 参会的人，点开名片
	@Test
	public void attendeesOpenCard() {
		NewMeetingActivity a = open(R.id.fl_huiyi_people);
		assertEquals("参会的人", text(a, R.id.tv_title));
		ListView people = list(a, R.id.lv_hoster);
		waitFor("attendees", () -> rows(people) == 2);
		assertEquals(List.of("张明", "赵丽"), names(people));
		row(people, 0).findViewById(R.id.ll_item).performClick();
		Intent card = nextStarted(a);
		assertEquals(".activity.MyCardActivity", card.getComponent().getShortClassName());
		assertEquals("1", card.getStringExtra("uid"));
		// 没有账号的人（uid 0）没有名片
		row(people, 1).findViewById(R.id.ll_item).performClick();
		assertEquals("该用户还未加入医疗圈！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(a));
	}

	// 讲者详情：资料、他的日程，未注册的讲者没有名片
	@Test
	public void speakerDetail() {
		TestUtil.login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TalkerDetailActivity.class);
		i.putExtra("pId", 1);
		i.putExtra("cId", "1");
		TalkerDetailActivity a = TestUtil.start(TalkerDetailActivity.class, i);
		waitFor("speaker", () -> "陈志远".equals(text(a, R.id.tv_hoster_name)));
		assertEquals("北京大学人民医院", text(a, R.id.tv_org));
		List<String> sessions = texts(a.findViewById(R.id.lv_host_session));
		assertTrue(sessions.toString(), sessions.contains("冠心病介入治疗三十年") && sessions.contains("冠心病专场"));
		click(a, R.id.bt_focus);
		assertEquals("该用户还未加入康友汇！", ShadowToast.getTextOfLatestToast());
		i.putExtra("pId", 2);
		TalkerDetailActivity b = TestUtil.start(TalkerDetailActivity.class, i);
		waitFor("speaker 2", () -> "李华".equals(text(b, R.id.tv_hoster_name)));
		click(b, R.id.bt_focus);
		assertEquals("2", nextStarted(b).getStringExtra("uid"));
	}

	private static List<String> topics(ListView l) {
		List<String> out = new ArrayList<String>();
		for (int p = 0; p < rows(l); p++) {
			// 日程提醒等列表里一场会的名称在 tv_conference_name，报告在 tv_topic
			View r = row(l, p);
			View head = r.findViewById(R.id.ll_head);
			int id = head != null && head.getVisibility() == View.VISIBLE ? R.id.tv_conference_name : R.id.tv_topic;
			out.add(text(r, id));
		}
		return out;
	}

	/** 日程页的筛选弹窗：点开、在弹窗里做 pick，再点确定 */
	private static void filter(NewMeetingActivity a, int opener, java.util.function.Consumer<View> pick) {
		click(a, opener);
		View p = popup();
		pick.accept(p);
		p.findViewById(R.id.bt_confirm).performClick();
		// 每次确定都重新请求日程：等它答复，免得先发的后到
		long answered = System.currentTimeMillis() + 800;
		waitFor("agenda answered", () -> System.currentTimeMillis() > answered);
	}

	// 日程按日期、时段、会场筛选，条件按会议分开保存；点一场会打开它的详情
	@Test
	public void agendaFiltersKeptPerConference() {
		NewMeetingActivity a = open(R.id.fl_huiyi_canlendar);
		assertEquals("大会日程", text(a, R.id.tv_title));
		ListView cal = list(a, R.id.lv_time);
		waitFor("agenda", () -> rows(cal) == 4);
		assertEquals(List.of("开幕式", "冠心病专场", "晚间病例讨论", "卫星会：新型抗凝药"), topics(cal));
		// 日期：只选 16 日（17 日没有日程，点了不选中）
		filter(a, R.id.ll_date, p -> {
			android.widget.GridView days = (android.widget.GridView) p.findViewById(R.id.gv_daies);
			days.performItemClick(null, 1, 0);
			days.performItemClick(null, 2, 0);
		});
		waitFor("one day", () -> rows(cal) == 2);
		assertEquals("20270316", MyApplication.getInstance().prefs.getString("1dayOption", ""));
		// 时段：晚间 19:00–22:00
		filter(a, R.id.ll_session, p -> p.findViewById(R.id.ll_session_night_time).performClick());
		waitFor("evening", () -> rows(cal) == 1);
		assertEquals(List.of("晚间病例讨论"), topics(cal));
		assertEquals("1800", MyApplication.getInstance().prefs.getString("1startTime", ""));
		// 会场：只要分会场B，16 日晚间就没有了
		filter(a, R.id.ll_court_room, p -> {
			p.findViewById(R.id.rl_select_all).performClick();
			ListView rooms = (ListView) p.findViewById(R.id.lv_court_room);
			rooms.performItemClick(null, 2, 0);
		});
		waitFor("no session", () -> a.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
		assertEquals("分会场B", MyApplication.getInstance().prefs.getString("1roomOption", ""));
		// 再次打开同一会议时条件还在，清掉后全部回来
		a.goBack();
		waitFor("home again", () -> a.findViewById(R.id.fl_huiyi_canlendar) != null);
		click(a, R.id.fl_huiyi_canlendar);
		ListView again = list(a, R.id.lv_time);
		waitFor("kept filters", () -> a.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
		filter(a, R.id.ll_date, p -> ((android.widget.GridView) p.findViewById(R.id.gv_daies)).performItemClick(null, 1, 0));
		filter(a, R.id.ll_session, p -> p.findViewById(R.id.ll_session_morning_time).performClick());
		filter(a, R.id.ll_court_room, p -> p.findViewById(R.id.rl_select_all).performClick());
		waitFor("morning, all rooms", () -> rows(again) == 1);
		assertEquals(List.of("开幕式"), topics(again));
		row(again, 0).findViewById(R.id.ll_content).performClick();
		Intent second = nextStarted(a);
		assertEquals(1, second.getIntExtra("flag", 0));
		assertEquals(1, second.getIntExtra("calId", 0));
		// 会议 2 不受会议 1 的条件影响
		Intent other = new Intent(RuntimeEnvironment.getApplication(), NewMeetingActivity.class);
		other.putExtra("cid", "2");
		other.putExtra("OpenType", "2");
		other.putExtra("Title", "心律失常诊治沙龙");
		other.putExtra("Image", new Image());
		NewMeetingActivity b = TestUtil.start(NewMeetingActivity.class, other);
		click(b, R.id.fl_huiyi_canlendar);
		waitFor("conference 2", () -> rows(list(b, R.id.lv_time)) == 1);
		assertEquals(List.of("病例讨论"), topics(list(b, R.id.lv_time)));
	}

	private static CanlendarSeconActivity session(int flag, int calId, int showId) {
		TestUtil.login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CanlendarSeconActivity.class);
		i.putExtra("flag", flag);
		i.putExtra("calId", calId);
		i.putExtra("cId", "1");
		i.putExtra("show_id", showId);
		return TestUtil.start(CanlendarSeconActivity.class, i);
	}

	// 一场会的详情（会与其中的报告），关注与取消，报告的资源，讲者
	@Test
	public void sessionFollowAndResources() {
		CanlendarSeconActivity a = session(1, 1, 0);
		ListView l = list(a, R.id.lv_cal_reminder);
		waitFor("session", () -> rows(l) == 3);
		assertEquals("开幕式", text(row(l, 0), R.id.tv_conference_name));
		assertEquals(List.of("开幕式", "冠心病介入治疗三十年", "心衰治疗进展"), topics(l));
		row(l, 0).findViewById(R.id.iv_total_focus).performClick();
		waitToast("关注成功！");
		assertEquals(1, Data.get().where("conCalFocus", "calId", "1").size());
		row(l, 0).findViewById(R.id.iv_total_focus).performClick();
		waitToast("取消关注成功！");
		assertEquals(0, Data.get().where("conCalFocus", "calId", "1").size());
		// 没有资源的报告只提示；有资源的弹出资源列表，点 PPT 打开
		row(l, 2).findViewById(R.id.iv_resource).performClick();
		assertEquals("相关资源将在大会后提供，请关注系统推送消息。", ShadowToast.getTextOfLatestToast());
		row(l, 1).findViewById(R.id.iv_resource).performClick();
		ListView media = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_resource);
		assertEquals(2, media.getAdapter().getCount());
		media.performItemClick(null, 0, 0);
		waitFor("ppt", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
		Intent ppt = nextStarted(a);
		assertEquals(".activity.ViewPPTActivity", ppt.getComponent().getShortClassName());
		row(l, 1).findViewById(R.id.tv_hoster).performClick();
		assertEquals(1, nextStarted(a).getIntExtra("pId", 0));
		// 展商的卫星会（flag 2）
		CanlendarSeconActivity b = session(2, 1, 1);
		waitFor("satellite", () -> rows(list(b, R.id.lv_cal_reminder)) == 1);
		assertEquals(List.of("卫星会：新型抗凝药"), topics(list(b, R.id.lv_cal_reminder)));
	}

	// Flag 4：直播列表按标题筛选，按状态提示或播放；播放页切换全屏
	@Test
	public void livesFilterAndWatch() {
		TestUtil.login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewMeetingActivity.class);
		i.putExtra("Flag", "4");
		i.putExtra("liveCid", "1");
		NewMeetingActivity a = TestUtil.start(NewMeetingActivity.class, i);
		ListView lives = list(a, R.id.lv_livelist);
		waitFor("lives", () -> rows(lives) == 3);
		assertEquals("会议直播", text(a, R.id.tv_title));
		TestUtil.type(a, R.id.et_searchzhibo, "guanxin");
		assertEquals(1, rows(lives));
		assertEquals("冠心病专场", text(row(lives, 0), R.id.tv_title));
		lives.performItemClick(row(lives, 0), 0, 0);
		assertEquals("此会议直播还未开始", ShadowToast.getTextOfLatestToast());
		TestUtil.type(a, R.id.et_searchzhibo, "");
		assertEquals(3, rows(lives));
		lives.performItemClick(row(lives, 2), 2, 0);
		assertEquals("此会议直播已结束", ShadowToast.getTextOfLatestToast());
		lives.performItemClick(row(lives, 0), 0, 0);
		Intent watch = nextStarted(a);
		assertEquals("http://static.clinic-app.example/live/1.m3u8", watch.getStringExtra("ZhiboUrl"));
		VideoZhiboActivity v = TestUtil.start(VideoZhiboActivity.class, watch);
		assertEquals("会议直播:开幕式", text(v, R.id.tv_titleh));
		// 起初铺满；点一下显示返回栏、缩成屏幕的 4/5，没有操作 5 秒后自己隐藏、重新铺满
		View video = v.findViewById(R.id.zhibovideo);
		View bar = v.findViewById(R.id.rl_icon_back);
		assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
		long clicked = System.currentTimeMillis();
		click(v, R.id.zhibovideoparent);
		assertEquals(View.VISIBLE, bar.getVisibility());
		android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
		v.getWindowManager().getDefaultDisplay().getMetrics(dm);
		assertEquals(dm.widthPixels / 5 * 4, video.getLayoutParams().width);
		assertEquals(dm.heightPixels / 5 * 4, video.getLayoutParams().height);
		waitFor("the bar hides itself", () -> bar.getVisibility() == View.GONE);
		assertTrue(System.currentTimeMillis() - clicked >= 5000);
		assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
		click(v, R.id.zhibovideoparent);
		assertEquals(View.VISIBLE, bar.getVisibility());
		click(v, R.id.zhibovideoparent);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
		click(v, R.id.iv_backsss);
		assertTrue(v.isFinishing());
	}

	// Flag 3：我关注的日程，返回到会议首页
	@Test
	public void remindersFromPush() {
		TestUtil.login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewMeetingActivity.class);
		i.putExtra("cid", "1");
		i.putExtra("Flag", "3");
		NewMeetingActivity a = TestUtil.start(NewMeetingActivity.class, i);
		ListView l = list(a, R.id.lv_cal_reminder);
		waitFor("reminders", () -> rows(l) >= 1);
		assertTrue(topics(l).contains("晚间病例讨论"));
		assertEquals("日程提醒", text(a, R.id.tv_title));
		click(a, R.id.iv_back);
		waitFor("home", () -> a.findViewById(R.id.fl_huiyi_welcome) != null);
	}

	// Flag 5：推送打开的资讯详情
	@Test
	public void newsDetailFromPush() {
		TestUtil.login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewMeetingActivity.class);
		i.putExtra("cid", "1");
		i.putExtra("Flag", "5");
		i.putExtra("infoid", 2);
		NewMeetingActivity a = TestUtil.start(NewMeetingActivity.class, i);
		waitFor("detail", () -> "注册缴费通知".equals(text(a.getSupportFragmentManager()
				.findFragmentById(R.id.fl_content).getView(), R.id.tv_title)));
		assertEquals(View.GONE, a.findViewById(R.id.iv_advertisement).getVisibility());
	}
}
