package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.activity.DealQCardActivity;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.SplashActivity;
import cn.zenvinex.yiliaoq.activity.StartSplashActivity;
import cn.zenvinex.yiliaoq.service.DownloadWelcomeImgService;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import io.rong.imkit.RongIM;

/** Entry points and background work: the application's start, the guide's images, links, push, banners */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	private static Intent next() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** with a stored session the start connects IM with its token, loads the friends and keeps the unread IM flag */
	@Test
	public void applicationStartConnectsImAndKeepsTheUnreadFlag() {
		TestUtil.awaitStartFriendRequest();
		TestUtil.login();
		RongCloudManager.friendList = null;
		MyApplication app = MyApplication.getInstance();
		app.onCreate();
		String imToken = app.prefs.getString("rc_token", "");
		TestUtil.waitFor("IM connect and the friend list", () -> RongCloudManager.friendList != null && imToken.equals(RongIM.connectedUserId));
		assertFalse(RongCloudManager.friendList.isEmpty());
		RongIM.getInstance().receiveMessageListener.onReceived(null, 3);
		assertTrue(app.prefs.getBoolean("rong_new_msg", false));
		assertEquals(3, app.prefs.getInt("rong_new_number", 0));
	}

	/** the launch screen downloads the server's guide images, as at a first start */
	private static void downloadGuide() {
		TestUtil.start(StartSplashActivity.class);
		Intent download = TestUtil.startedService(DownloadWelcomeImgService.class);
		assertEquals(3, download.getStringExtra("downImags").split("\\|").length);
		Robolectric.buildService(DownloadWelcomeImgService.class, download).create().startCommand(0, 1);
		TestUtil.waitFor("the stored guide", () -> MyApplication.getInstance().prefs.getBoolean("guideDownloaded", false));
	}

	/** the guide's pages, all laid out, in their order */
	private static List<ImageView> pages(SplashActivity guide) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.iv_welcome);
		pager.setOffscreenPageLimit(pager.getAdapter().getCount());
		ShadowLooper.idleMainLooper();
		List<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pages.add((ImageView) pager.getChildAt(i));
		}
		assertEquals(pager.getAdapter().getCount(), pages.size());
		return pages;
	}

	/** the guide's new images are downloaded and shown at the next first-run guide in WelcomeImageJson's order, whatever order the downloads ended in */
	@Test
	public void guideShowsTheDownloadedImages() {
		downloadGuide();
		SharedPreferences prefs = MyApplication.getInstance().prefs;
		List<String> files = Arrays.asList(prefs.getString("welcomeImgsUrl", "").split("\\|"));
		Collections.reverse(files);
		prefs.edit().putString("welcomeImgsUrl", TextUtils.join("|", files)).commit();
		List<ImageView> pages = pages(TestUtil.start(SplashActivity.class));
		for (int i = 0; i < 3; i++) {
			Bitmap shown = ((BitmapDrawable) pages.get(i).getDrawable()).getBitmap();
			assertTrue(Shadows.shadowOf(shown).getCreatedFromPath().endsWith("/guide" + (i + 1) + ".png"));
		}
	}

	/** a scanned card or conference link opens the card or the conference home */
	@Test
	public void qrLinksOpenTheCardOrTheConference() {
		DealQCardActivity card = TestUtil.start(DealQCardActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.clinic-app.example/Conference/card?zenvinex_uid=2")));
		Intent opened = Shadows.shadowOf(card).getNextStartedActivity();
		assertEquals("cn.zenvinex.yiliaoq.activity.MyCardActivity", opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("uid"));
		DealQCardActivity conference = TestUtil.start(DealQCardActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.clinic-app.example/Conference/card?zenvinex_cid=1")));
		opened = Shadows.shadowOf(conference).getNextStartedActivity();
		assertEquals("cn.zenvinex.yiliaoq.activity.NewMeetingActivity", opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("cid"));
		// 名片自己的链接 yiliaoq://card?uid=…
		TestUtil.login();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yiliaoq://card?uid=5")).addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(MyCardActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		MyCardActivity card5 = TestUtil.start(MyCardActivity.class, link.setClass(RuntimeEnvironment.getApplication(), MyCardActivity.class));
		TestUtil.waitFor("the card", () -> "陈静".equals(TestUtil.text(card5, R.id.tv_user_name)));
	}

	/** msg_type 2–12 of the push and banner table (pairs key=value), the screen it opens, one key extra and its value (%s: the token) */
	private static final String[][] TABLE = {
			{"msg_type=2 zenvinex_cid=1", ".activity.NewMeetingActivity", "Flag", "1"},
			{"msg_type=3 zenvinex_cid=1 zenvinex_showid=2 zenvinex_ldid=3", ".activity.LuckActivity", "ldid", "3"},
			{"msg_type=4 zenvinex_cid=1 zenvinex_calid=5", ".activity.NewMeetingActivity", "calid", "5"},
			{"msg_type=5", ".activity.HomeMessageActivity", "uid", "null"},
			{"msg_type=6", ".activity.NewFriendActivity", "uid", "null"},
			{"msg_type=7 zenvinex_url=http://www.clinic-app.example/h5?a=7", ".activity.ViewLinkActivity", "linkAddress", "http://www.clinic-app.example/h5?a=7&uid=1&token=%s"},
			{"msg_type=8 zenvinex_url=http://www.clinic-app.example/h5?a=8", ".activity.ViewLinkActivity", "linkAddress", "http://www.clinic-app.example/h5?a=8&uid=1&token=%s"},
			{"msg_type=9 zenvinex_url=http://www.clinic-app.example/h5?a=9", ".activity.ViewLinkActivity", "linkAddress", "http://www.clinic-app.example/h5?a=9&uid=1&token=%s"},
			{"msg_type=10 zenvinex_infoid=7", ".activity.NewMeetingActivity", "infoid", "7"},
			{"msg_type=11 zenvinex_cid=1", ".activity.MeetingDetailsActivity", "cid", "1"},
			{"msg_type=12 zenvinex_cid=1 zenvinex_areaname=内科 zenvinex_areaid=3", ".activity.ResourceChannelActivity", "conferenceId", "1"},
	};

	private static JsonObject fields(String pairs) {
		JsonObject o = new JsonObject();
		for (String pair : pairs.split(" ")) {
			o.addProperty(pair.split("=", 2)[0], pair.split("=", 2)[1]);
		}
		return o;
	}

	private static void assertOpened(String[] row, Intent opened) {
		assertEquals(row[0], row[1], opened.getComponent().getShortClassName());
		String token = MyApplication.getInstance().prefs.getString("token", "");
		assertEquals(row[0], String.format(row[3], token), String.valueOf(opened.getExtras() == null ? null : opened.getExtras().get(row[2])));
	}

	private static void openPush(String extra) {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		ShadowLooper.idleMainLooper();
	}

	/** an opened notification goes to its screen when logged in, else to the start */
	@Test
	public void openedPushRoutesByItsType() {
		openPush("{\"msg_type\":\"1\",\"zenvinex_uid\":\"2\"}");
		assertEquals("cn.zenvinex.yiliaoq.activity.MainActivity", next().getComponent().getClassName());

		TestUtil.login();
		openPush("{\"msg_type\":\"1\",\"zenvinex_uid\":\"2\"}");
		Intent card = next();
		assertEquals("cn.zenvinex.yiliaoq.activity.MyCardActivity", card.getComponent().getClassName());
		assertEquals("2", card.getStringExtra("uid"));
		for (String[] row : TABLE) {
			openPush(fields(row[0]).toString());
			assertOpened(row, next());
		}
		openPush(fields(TABLE[1][0]).toString());
		assertEquals(2, next().getIntExtra("showid", -1));// LuckActivity 读 int
		openPush("{\"msg_type\":\"99\"}");
		assertEquals("cn.zenvinex.yiliaoq.activity.NewStationActivity", next().getComponent().getClassName());
	}

	/** a guide page of the downloaded guide image that routes by the pairs key=value */
	private static JsonObject guidePage(String pairs) {
		JsonObject page = new JsonObject();
		page.addProperty("imgName", "guide1.png");
		JsonArray ext = new JsonArray();
		for (Map.Entry<String, JsonElement> e : fields(pairs).entrySet()) {
			JsonObject kv = new JsonObject();
			kv.addProperty("ieKey", e.getKey());
			kv.add("ieVal", e.getValue());
			ext.add(kv);
		}
		page.add("imageext", ext);
		return page;
	}

	/** a tapped guide page follows the same table when logged in; a card hands its uid on; an incomplete one, or any when logged out, opens nothing */
	@Test
	public void bannerRoutesByItsType() {
		downloadGuide();
		JsonArray images = new JsonArray();
		images.add(guidePage("msg_type=1 zenvinex_uid=2"));
		images.add(guidePage("msg_type=3 zenvinex_cid=1"));
		for (String[] row : TABLE) {
			images.add(guidePage(row[0]));
		}
		JsonObject json = new JsonObject();
		json.add("image", images);
		MyApplication.getInstance().prefs.edit().putString("WelcomeImageJson", json.toString()).commit();
		SplashActivity guide = TestUtil.start(SplashActivity.class);
		List<ImageView> pages = pages(guide);
		pages.get(0).performClick();
		assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
		TestUtil.login();
		pages.get(0).performClick();
		Intent card = Shadows.shadowOf(guide).getNextStartedActivity();
		assertEquals("cn.zenvinex.yiliaoq.activity.MyCardActivity", card.getComponent().getClassName());
		assertEquals("2", card.getStringExtra("uid"));
		pages.get(1).performClick();
		assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
		for (int i = 0; i < TABLE.length; i++) {
			pages.get(i + 2).performClick();
			assertOpened(TABLE[i], Shadows.shadowOf(guide).getNextStartedActivity());
		}
		pages.get(3).performClick();// TABLE[1]：抽奖
		assertEquals(2, Shadows.shadowOf(guide).getNextStartedActivity().getIntExtra("showid", -1));
	}
}
