package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvinex.yiliaoq.activity.MainActivity;

/** A2: the launcher's routing */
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

	@Test
	public void loginStoresTheSession() {
		TestUtil.login();
		assertTrue(MyApplication.getInstance().prefs.getString("token", "").length() > 0);
	}
}
