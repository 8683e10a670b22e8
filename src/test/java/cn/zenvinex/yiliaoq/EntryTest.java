package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.activity.DealQCardActivity;
import cn.zenvinex.yiliaoq.activity.SplashActivity;
import cn.zenvinex.yiliaoq.activity.StartSplashActivity;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.ImageExt;
import cn.zenvinex.yiliaoq.service.DownloadWelcomeImgService;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import io.rong.imkit.RongIM;

/** Entry points and background work: A1 the application's start, A4 the guide's images, A5 links, A6 push, A10 banners */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	private static Intent next() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A1: with a stored session the start connects IM with its token, loads the friends and keeps the unread IM flag */
	@Test
	public void applicationStartConnectsImAndKeepsTheUnreadFlag() {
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

	/** A4: the guide's new images are downloaded and shown at the next first-run guide, instead of the bundled pages */
	@Test
	public void guideShowsTheDownloadedImages() {
		TestUtil.start(StartSplashActivity.class);
		Intent download = TestUtil.startedService(DownloadWelcomeImgService.class);
		assertEquals(3, download.getStringExtra("downImags").split("\\|").length);
		Robolectric.buildService(DownloadWelcomeImgService.class, download).create().startCommand(0, 1);
		TestUtil.waitFor("the stored guide", () -> MyApplication.getInstance().prefs.getBoolean("guideDownloaded", false));
		SplashActivity guide = TestUtil.start(SplashActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.iv_welcome);
		assertEquals(3, pages.getAdapter().getCount());
		assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
	}

	/** A5: a scanned card or conference link opens the card or the conference home */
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
	}

	private static void openPush(String extra) {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		ShadowLooper.idleMainLooper();
	}

	/** A6: an opened notification goes to its screen when logged in, else to the start */
	@Test
	public void openedPushRoutesByItsType() {
		openPush("{\"msg_type\":\"1\",\"zenvinex_uid\":\"2\"}");
		assertEquals("cn.zenvinex.yiliaoq.activity.MainActivity", next().getComponent().getClassName());

		TestUtil.login();
		openPush("{\"msg_type\":\"1\",\"zenvinex_uid\":\"2\"}");
		Intent card = next();
		assertEquals("cn.zenvinex.yiliaoq.activity.MyCardActivity", card.getComponent().getClassName());
		assertEquals("2", card.getStringExtra("uid"));
		openPush("{\"msg_type\":\"7\",\"zenvinex_url\":\"http://www.clinic-app.example/h5?a=1\"}");
		String token = MyApplication.getInstance().prefs.getString("token", "");
		assertEquals("http://www.clinic-app.example/h5?a=1&uid=1&token=" + token, next().getStringExtra("linkAddress"));
		openPush("{\"msg_type\":\"12\",\"zenvinex_cid\":\"1\",\"zenvinex_areaname\":\"内科\",\"zenvinex_areaid\":\"3\"}");
		Intent channel = next();
		assertEquals("cn.zenvinex.yiliaoq.activity.ResourceChannelActivity", channel.getComponent().getClassName());
		assertEquals(1, channel.getIntExtra("conferenceId", 0));
		openPush("{\"msg_type\":\"99\"}");
		assertEquals("cn.zenvinex.yiliaoq.activity.NewStationActivity", next().getComponent().getClassName());
	}

	private static Image banner(String... keyValues) {
		Image image = new Image();
		image.imageext = new ArrayList<ImageExt>();
		for (int i = 0; i < keyValues.length; i += 2) {
			ImageExt ext = new ImageExt();
			ext.ieKey = keyValues[i];
			ext.ieVal = keyValues[i + 1];
			image.imageext.add(ext);
		}
		return image;
	}

	/** A10: a tapped banner follows the same table; a card hands its uid on; an incomplete banner, or the messages when logged out, open nothing */
	@Test
	public void bannerRoutesByItsType() {
		Activity app = TestUtil.start(DealQCardActivity.class);
		AppUtil.handleImageMessage(banner("msg_type", "1", "zenvinex_uid", "2"), app);
		Intent card = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals("cn.zenvinex.yiliaoq.activity.MyCardActivity", card.getComponent().getClassName());
		assertEquals("2", card.getStringExtra("uid"));
		AppUtil.handleImageMessage(banner("msg_type", "3", "zenvinex_cid", "1"), app);
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());
		AppUtil.handleImageMessage(banner("msg_type", "5"), app);
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());
		TestUtil.login();
		AppUtil.handleImageMessage(banner("msg_type", "5"), app);
		assertEquals("cn.zenvinex.yiliaoq.activity.HomeMessageActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
