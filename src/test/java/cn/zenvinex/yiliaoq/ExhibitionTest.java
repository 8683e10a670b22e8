package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.list;
import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.zenvinex.yiliaoq.activity.CompanyIntroduceActivity;
import cn.zenvinex.yiliaoq.activity.ExhibisionActivity;
import cn.zenvinex.yiliaoq.activity.ExhibisionDetailActivity;
import cn.zenvinex.yiliaoq.activity.LuckActivity;
import cn.zenvinex.yiliaoq.activity.LuckPraPeredActivity;
import cn.zenvinex.yiliaoq.activity.NewStationActivity;
import cn.zenvinex.yiliaoq.activity.ShakeActivity;

/** Notices, the exhibition and its search, an exhibitor, the luck draw */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	private static Intent intent(Class<?> c, Object... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		for (int k = 0; k < extras.length; k += 2) {
			if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
			else i.putExtra((String) extras[k], (String) extras[k + 1]);
		}
		return i;
	}

	private static String row(ListView list, int position, int id) {
		return TestUtil.text(list.getAdapter().getView(position, null, list), id);
	}

	/** the conference's notice station (Flag 123) lists its notices newest first and stores the read time; the app's notices otherwise */
	@Test
	public void noticeStationListsTheConferenceNotices() {
		TestUtil.login();
		NewStationActivity station = TestUtil.start(NewStationActivity.class, intent(NewStationActivity.class, "cid", "1", "Flag", "123"));
		ListView notices = list(station, R.id.listviw_station);
		TestUtil.waitFor("the notices", () -> notices.getAdapter() != null);
		assertEquals("消息站", TestUtil.text(station, R.id.tv_xxz_titleh));
		assertEquals(2, notices.getAdapter().getCount());
		assertEquals("开幕式时间调整", row(notices, 0, R.id.tv_xxz_title));
		assertTrue(MyApplication.getInstance().prefs.getString("noticedt", "").length() > 0);

		NewStationActivity app = TestUtil.start(NewStationActivity.class);
		ListView appNotices = list(app, R.id.listviw_station);
		TestUtil.waitFor("the app's notices", () -> appNotices.getAdapter() != null);
		assertEquals("通知", TestUtil.text(app, R.id.tv_xxz_titleh));
		assertEquals(1, appNotices.getAdapter().getCount());
		assertEquals("版本更新", row(appNotices, 0, R.id.tv_xxz_title));
	}

	private static ExhibisionActivity exhibition() {
		TestUtil.login();
		ExhibisionActivity a = TestUtil.start(ExhibisionActivity.class, intent(ExhibisionActivity.class, "cId", "1"));
		ListView shows = list(a, R.id.lv_company);
		TestUtil.waitFor("the exhibitors", () -> shows.getAdapter().getCount() > 0);
		return a;
	}

	/** banner (tap → zoomed image), the featured video (tap → the video screen), the exhibitors (tap → detail) */
	@Test
	public void exhibitionShowsBannerVideosAndExhibitors() {
		ExhibisionActivity a = exhibition();
		ListView shows = list(a, R.id.lv_company);
		assertEquals(2, shows.getAdapter().getCount());
		assertEquals("美康医疗器械有限公司", row(shows, 0, R.id.tv_company_name));
		assertEquals(View.GONE, a.findViewById(R.id.rl_loading).getVisibility());
		assertEquals("房颤射频消融术演示", TestUtil.text(a, R.id.tv_video1));
		assertEquals(View.GONE, a.findViewById(R.id.rl_video2).getVisibility());

		AutoScrollViewPager banner = (AutoScrollViewPager) a.findViewById(R.id.vp_logo);
		assertEquals(2, banner.getAdapter().getCount());
		assertTrue(banner.getChildAt(0).performClick());
		Intent zoom = TestUtil.nextStarted(a);
		assertEquals(".activity.ViewZoomImageActivity", zoom.getComponent().getShortClassName());
		assertEquals("http://static.clinic-app.example/upload/show/1_a.jpg", zoom.getStringExtra("ImageUrl"));
		// the banner turns to the next picture by itself after its 3 s interval, and its dot follows
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertEquals(0, banner.getCurrentItem());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(1, banner.getCurrentItem());
		View dot = ((android.widget.LinearLayout) a.findViewById(R.id.ll_dots)).getChildAt(1);
		assertEquals(R.drawable.viewpager_dot_selected, Shadows.shadowOf(dot.getBackground()).getCreatedFromResId());

		TestUtil.click(a, R.id.rl_video1);
		Intent video = TestUtil.waitStarted(a);
		assertEquals(".activity.VideoActivity", video.getComponent().getShortClassName());
		assertNotNull(video.getSerializableExtra("media"));

		shows.getAdapter().getView(1, null, shows).findViewById(R.id.ll_total).performClick();
		Intent detail = TestUtil.nextStarted(a);
		assertEquals(".activity.ExhibisionDetailActivity", detail.getComponent().getShortClassName());
		assertEquals(2, detail.getIntExtra("show_id", -1));
		assertEquals("1", detail.getStringExtra("cId"));
	}

	private static String opened(ExhibisionActivity a, int tile) {
		TestUtil.click(a, tile);
		Intent next = TestUtil.waitStarted(a);
		assertNotNull(next.getSerializableExtra("media"));
		return next.getComponent().getShortClassName();
	}

	/** with two or three videos each tile opens its resource's screen: PPT, video or web page */
	@Test
	public void videoTilesOpenTheirResources() {
		TestUtil.login();
		ExhibisionActivity three = TestUtil.start(ExhibisionActivity.class, intent(ExhibisionActivity.class, "cId", "3"));
		TestUtil.loaded(three);
		assertEquals(View.VISIBLE, three.findViewById(R.id.rl_video2).getVisibility());
		assertEquals(".activity.ViewPPTActivity", opened(three, R.id.rl_video1));
		assertEquals(".activity.VideoActivity", opened(three, R.id.rl_video2));
		assertEquals(".activity.ResourceWebActivity", opened(three, R.id.rl_video3));

		ExhibisionActivity two = TestUtil.start(ExhibisionActivity.class, intent(ExhibisionActivity.class, "cId", "4"));
		TestUtil.loaded(two);
		assertEquals(View.GONE, two.findViewById(R.id.rl_video2).getVisibility());
		assertEquals(".activity.ResourceWebActivity", opened(two, R.id.rl_video1));
		assertEquals(".activity.ViewPPTActivity", opened(two, R.id.rl_video3));
	}

	/** the local search matches the firm's name (also as pinyin), the booth and the title */
	@Test
	public void exhibitorSearchByNamePinyinBoothAndTitle() {
		ExhibisionActivity a = exhibition();
		ListView shows = list(a, R.id.lv_company);
		String[][] cases = { { "美康", "美康医疗器械有限公司" }, { "meikang", "美康医疗器械有限公司" }, { "B216", "瑞心制药" }, { "抗凝", "瑞心制药" } };
		for (String[] c : cases) {
			TestUtil.type(a, R.id.et_search, c[0]);
			assertEquals(c[0], 1, shows.getAdapter().getCount());
			assertEquals(c[0], c[1], row(shows, 0, R.id.tv_company_name));
		}
		TestUtil.type(a, R.id.et_search, "xyz");
		assertEquals(0, shows.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_null).getVisibility());
		assertTrue(a.findViewById(R.id.tv_null).isShown());
		TestUtil.type(a, R.id.et_search, "");
		assertEquals(2, shows.getAdapter().getCount());
	}

	private static ExhibisionDetailActivity exhibitor() {
		TestUtil.login();
		ExhibisionDetailActivity d = TestUtil.start(ExhibisionDetailActivity.class,
				intent(ExhibisionDetailActivity.class, "show_id", 1, "firmName", "美康医疗器械有限公司", "cId", "1"));
		TestUtil.waitFor("the exhibitor", () -> TestUtil.text(d, R.id.tv_company_name).length() > 0);
		return d;
	}

	/** the exhibitor's page opens its booth on the venue map, its luck draw and its satellite meetings */
	@Test
	public void exhibitorDetailOpensBoothLuckDrawAndMeetings() {
		ExhibisionDetailActivity d = exhibitor();
		assertEquals("美康医疗器械有限公司", TestUtil.text(d, R.id.tv_title));
		assertEquals("A108", TestUtil.text(d, R.id.tv_location_describe));
		assertEquals("专注心血管监护设备二十年。", TestUtil.text(d, R.id.tv_company_introduce).trim());

		TestUtil.click(d, R.id.rl_activity_location);
		Intent map = TestUtil.nextStarted(d);
		assertEquals(".activity.ViewZoomImageActivity", map.getComponent().getShortClassName());
		assertEquals("120|80", map.getStringExtra("location"));
		assertEquals("http://static.clinic-app.example/upload/show/map.png", map.getStringExtra("ImageUrl"));

		TestUtil.click(d, R.id.rl_activity_choujiang);
		Intent luck = TestUtil.nextStarted(d);
		assertEquals(".activity.LuckActivity", luck.getComponent().getShortClassName());
		assertEquals(1, luck.getIntExtra("showid", -1));

		TestUtil.click(d, R.id.rl_activity_weixin);
		Intent meetings = TestUtil.nextStarted(d);
		assertEquals(".activity.CanlendarSeconActivity", meetings.getComponent().getShortClassName());
		assertEquals(2, meetings.getIntExtra("flag", -1));
		assertEquals(1, meetings.getIntExtra("show_id", -1));
	}

	/** the company row opens the company's introduction */
	@Test
	public void companyIntroductionShowsTheCompany() {
		ExhibisionDetailActivity d = exhibitor();
		TestUtil.click(d, R.id.rl_company_about);
		CompanyIntroduceActivity c = TestUtil.start(CompanyIntroduceActivity.class, TestUtil.nextStarted(d));
		assertEquals("美康医疗器械有限公司", TestUtil.text(c, R.id.tv_company_name));
		assertEquals("电话：010-62000011", TestUtil.text(c, R.id.tv_company_tele));
		assertEquals("地址：北京市海淀区中关村大街1号", TestUtil.text(c, R.id.tv_company_location));
		assertEquals("网址：www.meikang.example", TestUtil.text(c, R.id.tv_company_web));
	}

	/** the conference's draws; a running draw opens the shake, an ended one its result; an exhibitor's draws only */
	@Test
	public void luckDrawListOpensShakeOrStatus() {
		TestUtil.login();
		LuckActivity a = TestUtil.start(LuckActivity.class, intent(LuckActivity.class, "showid", -1, "cId", "1"));
		ListView draws = list(a, R.id.lv_luck);
		TestUtil.waitFor("the draws", () -> draws.getAdapter().getCount() > 0);
		assertEquals(3, draws.getAdapter().getCount());
		assertEquals("美康展台幸运摇一摇", row(draws, 0, R.id.tv_company_name));
		assertEquals("奖品：电子血压计", row(draws, 0, R.id.tv_praise_name));

		Shadows.shadowOf(draws).performItemClick(0);
		Intent shake = TestUtil.nextStarted(a);
		assertEquals(".activity.ShakeActivity", shake.getComponent().getShortClassName());
		assertEquals("1", shake.getStringExtra("ldid"));
		Shadows.shadowOf(draws).performItemClick(1);
		Intent status = TestUtil.nextStarted(a);
		assertEquals(".activity.LuckPraPeredActivity", status.getComponent().getShortClassName());
		assertEquals("2", status.getStringExtra("ldid"));

		LuckActivity exhibitor = TestUtil.start(LuckActivity.class, intent(LuckActivity.class, "showid", 1, "cId", "1"));
		ListView own = list(exhibitor, R.id.lv_luck);
		TestUtil.waitFor("the exhibitor's draws", () -> own.getAdapter().getCount() > 0);
		assertEquals(1, own.getAdapter().getCount());
	}

	/** an ended draw shows the user's prize; a coming one counts down mm:ss and opens the shake at zero */
	@Test
	public void luckDrawStatusAndCountdown() {
		TestUtil.login();
		LuckPraPeredActivity ended = TestUtil.start(LuckPraPeredActivity.class, intent(LuckPraPeredActivity.class, "ldid", "2"));
		TestUtil.waitFor("the draw", () -> TestUtil.text(ended, R.id.tv_luck_state).length() > 0);
		assertEquals("抽奖已结束", TestUtil.text(ended, R.id.tv_luck_state));
		assertEquals("您的奖品是:听诊器", TestUtil.text(ended, R.id.tv_luck_object));

		LuckPraPeredActivity coming = TestUtil.start(LuckPraPeredActivity.class, intent(LuckPraPeredActivity.class, "ldid", "3"));
		TestUtil.waitFor("the countdown", () -> "倒计时".equals(TestUtil.text(coming, R.id.tv_title)));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String shown = TestUtil.text(coming, R.id.tv_countDown);
		assertTrue(shown, shown.matches("\\d\\d:\\d\\d"));
		int left = Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3));
		assertTrue(shown, left > 0 && left < 5400);
		// the ticker counts down second by second (its ticks drift a little with the clock)
		String last = shown;
		Intent shake = null;
		for (int s = 0; s < left + 600 && shake == null; s++) {
			last = TestUtil.text(coming, R.id.tv_countDown);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			shake = Shadows.shadowOf(coming).getNextStartedActivity();
		}
		assertEquals("00:01", last);
		assertEquals("00:00", TestUtil.text(coming, R.id.tv_countDown));
		assertEquals(".activity.ShakeActivity", shake.getComponent().getShortClassName());
		assertEquals("3", shake.getStringExtra("ldid"));
	}

	private static ShakeActivity shakeScreen(String ldid) {
		ShakeActivity s = TestUtil.start(ShakeActivity.class, intent(ShakeActivity.class, "ldid", ldid));
		TestUtil.waitFor("the chances", () -> TestUtil.text(s, R.id.tv_left_num).length() > 0);
		return s;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** shakes the phone: the accelerometer reports a strong move */
	private static void shake(Activity a) {
		SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 30f, 0f, 9.8f }).build());
	}

	/** shaking a running draw: no prize (chances drop, the winners shown), then a prize (closes after 3 s); an ended draw says so */
	@Test
	public void shakeOutcomes() {
		Shadows.shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://cn.zenvinex.yiliaoq/" + R.raw.awe),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		TestUtil.login("13800000003", TestUtil.PASSWORD);
		ShakeActivity s = shakeScreen("1");
		assertEquals("(3)", TestUtil.text(s, R.id.tv_left_num));

		shake(s);
		TestUtil.waitFor("no prize", () -> "(2)".equals(TestUtil.text(s, R.id.tv_left_num)));
		assertEquals("您未中奖，请再接再厉，继续摇吧！", toast());
		ListView winners = list(s, R.id.lv_praise_info);
		assertEquals("李华 获得 电子血压计", row(winners, 0, R.id.tv_shake_info));

		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		sleep(1100); // a second shake counts a second after the first
		shake(s);
		TestUtil.waitFor("a prize", () -> String.valueOf(toast()).startsWith("恭喜"));
		assertEquals("恭喜您中奖了，奖品为：电子血压计", toast());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(s.isFinishing());

		ShakeActivity over = shakeScreen("2");
		shake(over);
		TestUtil.waitFor("the draw over", () -> over.isFinishing());
		assertEquals("抽奖已经结束!", toast());
	}
}
