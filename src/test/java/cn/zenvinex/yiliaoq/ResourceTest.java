package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.adapter;
import static cn.zenvinex.yiliaoq.TestUtil.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenvinex.yiliaoq.activity.CommentActivity;
import cn.zenvinex.yiliaoq.activity.MyResources;
import cn.zenvinex.yiliaoq.activity.ResourceActivity;
import cn.zenvinex.yiliaoq.activity.ResourceChannelActivity;
import cn.zenvinex.yiliaoq.activity.ResourceSearchActivity;
import cn.zenvinex.yiliaoq.activity.ResourceWebActivity;
import cn.zenvinex.yiliaoq.activity.VideoActivity;
import cn.zenvinex.yiliaoq.activity.ViewPPTActivity;
import cn.zenvinex.yiliaoq.domain.Media;
import stubserver.Data;

/** Resources: the channel, search, media library, PPT, video, books and papers, comments, my resources */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	static final int[] TITLES = { R.id.tv_ppt_title, R.id.tv_book_title, R.id.tv_thesis_title, R.id.tv_meeting_title, R.id.tv_resource_name };
	static final int[] ROWS = { R.id.ll_ppt_item, R.id.ll_book_item, R.id.rl_thesis_item };

	static String title(View row) {
		for (int id : TITLES) {
			if (row.findViewById(id) != null) return TestUtil.text(row, id);
		}
		throw new AssertionError("no title");
	}

	static List<String> titles(Activity a, int list) {
		List<String> t = new ArrayList<String>();
		ListAdapter ad = adapter(a, list);
		for (int i = 0; i < ad.getCount(); i++) t.add(title(ad.getView(i, null, a.findViewById(list))));
		return t;
	}

	static View row(Activity a, int list, String title) {
		ListAdapter ad = adapter(a, list);
		for (int i = 0; i < ad.getCount(); i++) {
			View v = ad.getView(i, null, (ListView) a.findViewById(list));
			if (title.equals(title(v))) return v;
		}
		throw new AssertionError("no row " + title);
	}

	/** taps the row as a user does (the listener sits on the row's body or on the row) */
	static void clickRow(View row) {
		for (int id : ROWS) {
			if (row.findViewById(id) != null) {
				row.findViewById(id).performClick();
				return;
			}
		}
		row.performClick();
	}

	static void dialogButton(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(id).performClick();
		assertTrue(!d.isShowing());
	}

	static Intent channel(int openType) {
		return new Intent(RuntimeEnvironment.getApplication(), ResourceChannelActivity.class).putExtra("OpenType", openType);
	}

	static void pick(PopupWindow popup, int list, int position) {
		((AdapterView<?>) popup.getContentView().findViewById(list)).performItemClick(null, position, position);
	}

	/** the search (Flag 2): the one resource the keyword finds, opened from its row (the non-WiFi warning confirmed) */
	static Intent open(String keyword) {
		ResourceSearchActivity s = TestUtil.start(ResourceSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceSearchActivity.class).putExtra("Flag", 2));
		TestUtil.type(s, R.id.et_search_resource, keyword);
		TestUtil.click(s, R.id.tv_search);
		TestUtil.waitFor("results", () -> adapter(s, R.id.alv_resource_result).getCount() == 1);
		clickRow(adapter(s, R.id.alv_resource_result).getView(0, null, null));
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) dialogButton(R.id.yes);
		return TestUtil.waitStarted(s);
	}

	static int count(TextView t) {
		return Integer.parseInt(t.getText().toString().replaceAll("[^0-9]", ""));
	}

	/** type, 学科 and 亚学科 filter the channel, stay in the preferences for the next visit; the list loads more */
	@Test
	public void channelFiltersAreKeptAndLoadMore() {
		TestUtil.login();
		ResourceChannelActivity a = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(a);
		assertEquals("资源", TestUtil.text(a, R.id.tv_title_name));
		assertEquals("PPT", TestUtil.text(a, R.id.tv_choose_type));
		assertEquals(10, adapter(a, R.id.alv_post_message).getCount());
		TestUtil.waitFor("more", () -> {
			ConferenceTest.drag(TestUtil.list(a, R.id.alv_post_message), -a.findViewById(R.id.alv_post_message).getHeight());
			return adapter(a, R.id.alv_post_message).getCount() == 11;
		});

		TestUtil.waitFor("areas", () -> !a.areaOptions.isEmpty());
		TestUtil.click(a, R.id.rl_choose_area);
		ListView areas = (ListView) a.areaPopup.getContentView().findViewById(R.id.lv_area_listview);
		View group = adapter(areas).getView(0, null, areas);
		((AdapterView<?>) group.findViewById(R.id.gv_children)).performItemClick(null, 0, 0);
		loaded(a);
		assertEquals("心血管内科", TestUtil.text(a, R.id.tv_choose_area));
		assertEquals(List.of("心力衰竭诊疗新进展"), titles(a, R.id.alv_post_message));

		TestUtil.waitFor("sub-areas", () -> {
			TestUtil.click(a, R.id.rl_choose_date);
			return a.datePopup != null;
		});
		pick(a.datePopup, R.id.lv_date_listview, 1);
		loaded(a);
		assertEquals("心力衰竭", TestUtil.text(a, R.id.tv_choose_date));
		assertEquals(List.of("心力衰竭诊疗新进展"), titles(a, R.id.alv_post_message));

		TestUtil.click(a, R.id.rl_choose_type);
		pick(a.locationPopup, R.id.lv_location_listview, 1);
		loaded(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_null).getVisibility());

		ResourceChannelActivity again = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(again);
		assertEquals("视频", TestUtil.text(again, R.id.tv_choose_type));
		assertEquals("心血管内科", TestUtil.text(again, R.id.tv_choose_area));
		assertEquals("心力衰竭", TestUtil.text(again, R.id.tv_choose_date));
		assertEquals(View.VISIBLE, again.findViewById(R.id.rl_null).getVisibility());
	}

	/** the channel's OpenType 2: a conference's resources of one type, its area fixed */
	@Test
	public void conferenceResourcesKeepTheirConferenceTypeAndArea() {
		TestUtil.login();
		Intent i = channel(2).putExtra("ResourceType", 2).putExtra("conferenceId", 1)
				.putExtra("resourceChooseArea", "心血管内科").putExtra("resourceChooseAreaCode", "101");
		ResourceChannelActivity a = TestUtil.start(ResourceChannelActivity.class, i);
		loaded(a);
		assertEquals("会议资源", TestUtil.text(a, R.id.tv_title_name));
		assertEquals(List.of("房颤射频消融术演示"), titles(a, R.id.alv_post_message));
		TestUtil.click(a, R.id.rl_choose_area);
		assertEquals("领域已固定", TestUtil.toast());

		ResourceChannelActivity other = TestUtil.start(ResourceChannelActivity.class, channel(2).putExtra("ResourceType", 1)
				.putExtra("conferenceId", 3).putExtra("resourceChooseArea", "心血管内科").putExtra("resourceChooseAreaCode", "101"));
		loaded(other);
		assertEquals(View.VISIBLE, other.findViewById(R.id.rl_null).getVisibility());
	}

	/** a row opens its screen (PPT, video after the non-WiFi warning, paper) and stays read; the author opens the card */
	@Test
	public void openingAResourceMarksItReadAndOpensItsScreen() {
		TestUtil.login();
		ResourceChannelActivity a = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(a);
		clickRow(row(a, R.id.alv_post_message, "慢阻肺急性加重的管理"));
		Intent ppt = TestUtil.waitStarted(a);
		assertEquals(".activity.ViewPPTActivity", ppt.getComponent().getShortClassName());
		assertEquals(5, ((Media) ppt.getSerializableExtra("media")).crId);
		row(a, R.id.alv_post_message, "慢阻肺急性加重的管理").findViewById(R.id.tv_ppt_author).performClick();
		Intent card = TestUtil.nextStarted(a);
		assertEquals(".activity.MyCardActivity", card.getComponent().getShortClassName());
		assertEquals("3", card.getStringExtra("uid"));

		ResourceChannelActivity back = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(back);
		TextView read = (TextView) row(back, R.id.alv_post_message, "慢阻肺急性加重的管理").findViewById(R.id.tv_ppt_title);
		assertEquals(back.getResources().getColor(R.color.resource_has_read), read.getCurrentTextColor());

		MyApplication.getInstance().prefsEditor.putString("resourceChooseType", "视频").commit();
		ResourceChannelActivity videos = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(videos);
		clickRow(row(videos, R.id.alv_post_message, "房颤射频消融术演示"));
		dialogButton(R.id.no);
		ShadowLooper.idleMainLooper();
		assertNull(TestUtil.nextStarted(videos));
		clickRow(row(videos, R.id.alv_post_message, "房颤射频消融术演示"));
		dialogButton(R.id.yes);
		assertEquals(".activity.VideoActivity", TestUtil.waitStarted(videos).getComponent().getShortClassName());
		row(videos, R.id.alv_post_message, "房颤射频消融术演示").findViewById(R.id.tv_ppt_author).performClick();
		assertEquals("myCard", TestUtil.nextStarted(videos).getStringExtra("myCard"));

		MyApplication.getInstance().prefsEditor.putString("resourceChooseType", "论文").commit();
		ResourceChannelActivity papers = TestUtil.start(ResourceChannelActivity.class, channel(1));
		loaded(papers);
		clickRow(row(papers, R.id.alv_post_message, "急性心肌梗死早期再灌注治疗研究"));
		assertEquals(".activity.ResourceWebActivity", TestUtil.waitStarted(papers).getComponent().getShortClassName());
	}

	/** hot words and the history fill the box; the keyword finds its resources; no match shows the empty tip */
	@Test
	public void searchFindsResourcesByKeyword() {
		TestUtil.login();
		ResourceSearchActivity s = TestUtil.start(ResourceSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceSearchActivity.class).putExtra("Flag", 2));
		AdapterView<?> hot = (AdapterView<?>) s.findViewById(R.id.gv_my_focus_area);
		TestUtil.waitFor("hot words", () -> hot.getAdapter().getCount() == 2);
		hot.performItemClick(null, 0, 0);
		assertEquals("心衰", TestUtil.text(s, R.id.et_search_resource));
		TestUtil.click(s, R.id.tv_search);
		TestUtil.waitFor("results", () -> adapter(s, R.id.alv_resource_result).getCount() > 0);
		assertEquals(List.of("心力衰竭诊疗新进展"), titles(s, R.id.alv_resource_result));
		assertEquals("取消", TestUtil.text(s, R.id.tv_search));
		assertEquals("[\"心衰\"]", MyApplication.getInstance().prefs.getString("ResourceKeyWordStr", ""));

		TestUtil.type(s, R.id.et_search_resource, "无此资源");
		TestUtil.click(s, R.id.tv_search);
		TestUtil.waitFor("no result", () -> s.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
		assertEquals("暂无符合筛选条件的资源", TestUtil.text(s, R.id.tv_null_tip));
		((AdapterView<?>) s.findViewById(R.id.lv_history_keyword)).performItemClick(null, 0, 0);
		assertEquals("无此资源", TestUtil.text(s, R.id.et_search_resource));
	}

	/** the media library pages by ten, the keyword narrows it, a video opens after the warning */
	@Test
	public void mediaLibrarySearchesAndOpens() {
		TestUtil.login();
		ResourceActivity a = TestUtil.start(ResourceActivity.class);
		TestUtil.waitFor("media", () -> adapter(a, R.id.lv_resource).getCount() == 10);
		TestUtil.waitFor("more", () -> {
			ConferenceTest.drag(TestUtil.list(a, R.id.lv_resource), -a.findViewById(R.id.lv_resource).getHeight());
			return adapter(a, R.id.lv_resource).getCount() == 12;// PPT 和视频，不含书籍与论文
		});
		TestUtil.type(a, R.id.et_search_content, "房颤");
		TestUtil.click(a, R.id.bt_resource_search);
		TestUtil.waitFor("found", () -> adapter(a, R.id.lv_resource).getCount() == 1);
		clickRow(adapter(a, R.id.lv_resource).getView(0, null, null));
		dialogButton(R.id.yes);
		Intent video = TestUtil.nextStarted(a);
		assertEquals(".activity.VideoActivity", video.getComponent().getShortClassName());
		assertEquals(2, ((Media) video.getSerializableExtra("media")).crId);
	}

	/** the pages come from crPptdir and crPptpostfix, the counter follows, full screen hides and shows the bars */
	@Test
	public void pptShowsItsPagesAndGoesFullScreen() throws Exception {
		TestUtil.login();
		ActivityController<ViewPPTActivity> c = Robolectric.buildActivity(ViewPPTActivity.class, open("心衰")).setup();
		ViewPPTActivity a = c.get();
		assertEquals("心力衰竭诊疗新进展", TestUtil.text(a, R.id.tv_media_title));
		assertEquals("1/3", TestUtil.text(a, R.id.tv_pages));
		java.lang.reflect.Field urls = ViewPPTActivity.class.getDeclaredField("pageUrls");
		urls.setAccessible(true);
		assertEquals("http://static.clinic-app.example/ppt/1/3.jpg", ((List<?>) urls.get(a)).get(2));
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		assertEquals("3/3", TestUtil.text(a, R.id.tv_pages));

		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		assertEquals(View.GONE, a.findViewById(R.id.ll_content_bottom).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_pages_hor).getVisibility());
		assertEquals("3/3", TestUtil.text(a, R.id.tv_pages_hor));
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(View.GONE, a.findViewById(R.id.topview).getVisibility());
		pager.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.topview).getVisibility());
	}

	/** play / pause, swipe to seek, full screen, the position kept over a pause, the seek bar dragged, the praise */
	@Test
	public void videoPlaysPausesSeeksAndResumes() {
		TestUtil.login();
		ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, open("房颤")).setup();
		VideoActivity a = c.get();
		VideoView vv = (VideoView) a.findViewById(R.id.vv);
		ShadowVideoView video = Shadows.shadowOf(vv);
		assertEquals("http://static.clinic-app.example/video/2.mp4", video.getVideoPath());
		video.setDuration(200000);
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, a.findViewById(R.id.rl_loading).getVisibility());
		assertEquals("03:20", TestUtil.text(a, R.id.total_time));

		TestUtil.click(a, R.id.play_btn);
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ib_stop).getVisibility());
		TestUtil.click(a, R.id.ib_stop);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		float quarter = a.getResources().getDisplayMetrics().widthPixels / 4f;
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + quarter, 10, 0));
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + quarter, 10, 0));
		assertEquals(50000, vv.getCurrentPosition());
		assertEquals("00:50", TestUtil.text(a, R.id.play_time));
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());

		TestUtil.click(a, R.id.play_btn);
		c.pause();
		vv.seekTo(0);
		c.resume();
		assertEquals(50000, vv.getCurrentPosition());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(View.GONE, a.findViewById(R.id.ib_stop).getVisibility());
		// a swipe back past the start stops at the start
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10 + 2 * quarter, 10, 0));
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(0, vv.getCurrentPosition());
		assertEquals("00:00", TestUtil.text(a, R.id.play_time));

		SeekBar bar = (SeekBar) a.findViewById(R.id.seekbar);
		float end = bar.getWidth() * 0.7f;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, end / 2, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, end, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, end, 5, 0));
		assertTrue(bar.getProgress() > 60);
		assertEquals(200000 * bar.getProgress() / 100, vv.getCurrentPosition());

		TextView praise = (TextView) a.findViewById(R.id.tv_praise);
		int before = count(praise);
		TestUtil.click(a, R.id.ll_praise);
		TestUtil.waitFor("praise", () -> count(praise) == before + 1);

		TestUtil.click(a, R.id.ib_full_screen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		assertEquals(View.GONE, a.findViewById(R.id.ll_content_bottom).getVisibility());
		c.destroy();
	}

	/** a praise counts once; the server hands it back, so the resource opens praised */
	@Test
	public void praiseCountsOnceAndIsHandedBack() throws Exception {
		TestUtil.login();
		ViewPPTActivity a = TestUtil.start(ViewPPTActivity.class, open("心衰"));
		TextView praise = (TextView) a.findViewById(R.id.tv_praise);
		int before = count(praise);
		TestUtil.click(a, R.id.ll_praise);
		TestUtil.waitFor("praise", () -> count(praise) == before + 1);
		assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());

		ViewPPTActivity again = TestUtil.start(ViewPPTActivity.class, open("心衰"));
		assertEquals("(" + (before + 1) + ")点赞", TestUtil.text(again, R.id.tv_praise));
		TestUtil.click(again, R.id.ll_praise);
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals("(" + (before + 1) + ")点赞", TestUtil.text(again, R.id.tv_praise));
		assertEquals(before + 1, Data.get().where("praises", "prsRelId", "1").stream()
				.filter(p -> "4".equals(p.get("prsType").getAsString())).count());
	}

	/** the comments screen lists, posts, and hands the change back to the resource */
	@Test
	public void commentsArePostedAndTheCountHandedBack() {
		TestUtil.login();
		ViewPPTActivity ppt = TestUtil.start(ViewPPTActivity.class, open("心衰"));
		int before = count((TextView) ppt.findViewById(R.id.tv_comment));
		TestUtil.click(ppt, R.id.ll_comment);
		Intent toComments = TestUtil.nextStarted(ppt);
		CommentActivity c = TestUtil.start(CommentActivity.class, toComments);
		loaded(c);
		assertEquals(before + "条评论", TestUtil.text(c, R.id.tv_comment_num));
		TestUtil.click(c, R.id.ll_comment);
		View popup = TestUtil.popup();
		popup.findViewById(R.id.bt_pop_post).performClick();
		assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
		((TextView) popup.findViewById(R.id.et_pop_post)).setText("讲得很清楚");
		popup.findViewById(R.id.bt_pop_post).performClick();
		TestUtil.waitFor("posted", () -> TestUtil.text(c, R.id.tv_comment_num).equals((before + 1) + "条评论"));
		assertEquals(before + 1, adapter(c, R.id.lv_comment).getCount());

		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent result = Shadows.shadowOf(c).getResultIntent();
		assertEquals(1, Shadows.shadowOf(c).getResultCode());
		assertEquals(2, result.getIntExtra("ResultType", 0));
		Shadows.shadowOf(ppt).receiveResult(toComments, 1, result);
		assertEquals("评论(" + (before + 1) + ")", TestUtil.text(ppt, R.id.tv_comment));
	}

	/** the book page loads over https with the user's token, its bridge opens cards and an advert's target, a comment refreshes the page, a share leaves the token out */
	@Test
	public void bookPageOpensCardsAndTakesComments() throws Exception {
		TestUtil.login();
		ResourceWebActivity a = TestUtil.start(ResourceWebActivity.class, open("实用内科学"));
		String url = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_resource)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://www.healthapp.example/mui-app/book.html?resource_id=3&uid=1&token=")
				&& url.length() > 80);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_back_single).getVisibility());

		TestUtil.js((android.webkit.WebView) a.findViewById(R.id.wv_resource), "showUserCard", "2", "李华");
		Intent next = TestUtil.nextStarted(a);
		assertEquals(".activity.MyCardActivity", next.getComponent().getShortClassName());
		assertEquals("2", next.getStringExtra("uid"));
		TestUtil.js((android.webkit.WebView) a.findViewById(R.id.wv_resource), "showAdvise",
				"{\"imageext\":[{\"ieKey\":\"msg_type\",\"ieVal\":\"1\"},{\"ieKey\":\"zenvinex_uid\",\"ieVal\":\"3\"}]}");
		assertEquals("3", TestUtil.nextStarted(a).getStringExtra("uid"));

		int comments = count((TextView) a.findViewById(R.id.tv_comment));
		TestUtil.click(a, R.id.ll_comment);
		View popup = TestUtil.popup();
		((TextView) popup.findViewById(R.id.et_pop_post)).setText("这一章很实用");
		popup.findViewById(R.id.bt_pop_post).performClick();
		TestUtil.waitFor("comment", () -> count((TextView) a.findViewById(R.id.tv_comment)) == comments + 1);
		assertEquals("javascript:refresh_comm()",
				Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_resource)).getLastLoadedUrl());

		TextView praise = (TextView) a.findViewById(R.id.tv_praise);
		int before = count(praise);
		TestUtil.click(a, R.id.ll_praise);
		TestUtil.waitFor("praise", () -> count(praise) == before + 1);
		TestUtil.click(a, R.id.ib_share);
		assertTrue(OnekeyShare.lastShown.url, OnekeyShare.lastShown.url.contains("resource_id=3") && !OnekeyShare.lastShown.url.contains("token"));
	}

	/** my resources (all of them, opened by type); someone's resources (only those open to fans) */
	@Test
	public void myAndSomeonesResources() {
		TestUtil.login();
		MyResources mine = TestUtil.start(MyResources.class);
		TestUtil.waitFor("mine", () -> ((ListView) mine.findViewById(R.id.lv_my_resource)).getAdapter() != null);
		assertEquals("我的资源", TestUtil.text(mine, R.id.tv_myresources_title));
		assertEquals(List.of("房颤射频消融术演示", "实用内科学（第15版）"), titles(mine, R.id.lv_my_resource));
		clickRow(row(mine, R.id.lv_my_resource, "实用内科学（第15版）"));
		assertEquals(".activity.ResourceWebActivity", TestUtil.nextScreen(mine));
		clickRow(row(mine, R.id.lv_my_resource, "房颤射频消融术演示"));
		dialogButton(R.id.no);
		assertNull(TestUtil.nextStarted(mine));

		MyResources his = TestUtil.start(MyResources.class, new Intent(RuntimeEnvironment.getApplication(), MyResources.class)
				.putExtra("newuid", "2").putExtra("Rflag", "111"));
		TestUtil.waitFor("his", () -> ((ListView) his.findViewById(R.id.lv_my_resource)).getAdapter() != null);
		assertEquals("Ta的资源", TestUtil.text(his, R.id.tv_myresources_title));
		assertEquals(List.of("心力衰竭诊疗新进展"), titles(his, R.id.lv_my_resource));
		// 会话已在别处失效时点开资源，回到登录，关掉本页
		Data.get().logout(MyApplication.getInstance().prefs.getString("token", ""));
		clickRow(row(his, R.id.lv_my_resource, "心力衰竭诊疗新进展"));
		TestUtil.waitFor("the log-in", his::isFinishing);
		assertEquals(".activity.LoginActivity", TestUtil.nextScreen(his));
	}

	/** the switch opens my resource to fans or closes it on the server; a resource no longer mine is refused (1217) */
	@Test
	public void visibilityToFansIsSwitched() {
		TestUtil.login();
		MyResources mine = TestUtil.start(MyResources.class);
		TestUtil.waitFor("mine", () -> ((ListView) mine.findViewById(R.id.lv_my_resource)).getAdapter() != null);
		String before = Data.get().find("media", "crId", "3").get("crGrantFl").getAsString();
		row(mine, R.id.lv_my_resource, "实用内科学（第15版）").findViewById(R.id.iv_meeting_isopen).performClick();
		TestUtil.waitFor("switched", () -> !before.equals(Data.get().find("media", "crId", "3").get("crGrantFl").getAsString()));

		// meanwhile the video left my account on the server (handed to 李华); the row still shown is refused
		JsonObject video = TestUtil.record("media", "crId", "2");
		JsonElement owners = video.get("users");
		String now = video.get("crGrantFl").getAsString();
		video.add("users", TestUtil.record("media", "crId", "1").get("users"));
		try {
			row(mine, R.id.lv_my_resource, "房颤射频消融术演示").findViewById(R.id.iv_meeting_isopen).performClick();
			TestUtil.waitToast("crid not mactch uid");
			assertEquals(now, video.get("crGrantFl").getAsString());
			// the refused switch shows the stored state again and can be tapped again
			View star = row(mine, R.id.lv_my_resource, "房颤射频消融术演示").findViewById(R.id.iv_meeting_isopen);
			assertEquals("1".equals(now) ? R.drawable.huadongbarhl : R.drawable.huadongbarnor,
					Shadows.shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId());
			ShadowToast.reset();
			star.performClick();
			TestUtil.waitToast("crid not mactch uid");
		} finally {
			video.add("users", owners);
		}
	}
}
