package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.activity.SplashActivity;
import cn.zenvinex.yiliaoq.activity.StartSplashActivity;
import cn.zenvinex.yiliaoq.service.DownloadLauchImageService;

/** The start: the launcher's routing, the guide, the launch screen */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	@Test
	public void firstStartOpensTheGuideLaterStartsTheLaunchScreen() {
		MainActivity first = TestUtil.start(MainActivity.class);
		assertEquals(".activity.SplashActivity", TestUtil.nextScreen(first));
		MyApplication.getInstance().prefsEditor.putBoolean("isFirst", false).commit();
		MainActivity later = TestUtil.start(MainActivity.class);
		assertEquals(".activity.StartSplashActivity", TestUtil.nextScreen(later));
	}

	/** skipping the guide stores that it was seen and goes on */
	@Test
	public void skippingTheGuideGoesOn() {
		SplashActivity guide = TestUtil.start(SplashActivity.class);
		TestUtil.click(guide, R.id.tv_ignore);
		assertFalse(MyApplication.getInstance().prefs.getBoolean("isFirst", true));
		assertEquals(".activity.MainActivity", TestUtil.nextScreen(guide));
		assertTrue(guide.isFinishing());
	}

	/**
	 * the launch screen asks the server for newer images, downloads the launch image and shows it at the next
	 * start (a failed download stores nothing and ends the service); after 1.5 s it opens the login screen when
	 * nobody is logged in.
	 */
	@Test
	public void launchScreenFetchesTheNewLaunchImageAndRoutesAfterItsDelay() {
		StartSplashActivity splash = TestUtil.start(StartSplashActivity.class);
		Intent download = TestUtil.startedService(DownloadLauchImageService.class);
		assertNull(TestUtil.nextStarted(splash));
		Intent missing = new Intent(download).putExtra("downUrl", download.getStringExtra("downUrl") + "x");
		DownloadLauchImageService failed = Robolectric.buildService(DownloadLauchImageService.class, missing).create().startCommand(0, 1).get();
		TestUtil.waitFor("the failed download's end", () -> Shadows.shadowOf(failed).isStoppedBySelf());
		assertFalse(MyApplication.getInstance().prefs.getBoolean("launchDownloaded", false));
		Robolectric.buildService(DownloadLauchImageService.class, download).create().startCommand(0, 1);
		TestUtil.waitFor("the stored launch image", () -> MyApplication.getInstance().prefs.getBoolean("launchDownloaded", false));
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(".activity.LoginActivity", TestUtil.nextScreen(splash));

		StartSplashActivity next = TestUtil.start(StartSplashActivity.class);
		ImageView image = (ImageView) next.findViewById(R.id.iv_splash_img);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
	}
}
