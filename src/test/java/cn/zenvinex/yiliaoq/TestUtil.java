package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import stubserver.StubServer;

/** Shared steps of the tests: the server from stubs/, waiting for answers, typing, logging in as a user does. */
public final class TestUtil {
	/** the seeded user of stubs/server/data.json */
	public static final String PHONE = "13800000001";
	public static final String PASSWORD = "123456";

	private TestUtil() {
	}

	public static void server() {
		StubServer.ensureStarted();
	}

	/** runs the main looper (with its clock) until the condition holds; the requests run on their own threads */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	public static <T extends Activity> T start(Class<T> c, Intent intent) {
		server();
		forgetScreenOfEarlierTest();
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** a test's screens stay resumed when it ends: the next test's app must not take them for its current screen */
	private static void forgetScreenOfEarlierTest() {
		Activity current = BaseActivity.getCurrentActivity();
		if (current == null || current.getApplication() == RuntimeEnvironment.getApplication()) return;
		try {
			java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("currentActivity");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("view not clickable: " + a.getResources().getResourceEntryName(id), v.performClick());
		ShadowLooper.idleMainLooper();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** the next screen the activity opened, itself or through AppUtil (the current activity or the app), or null */
	public static Intent nextStarted(Activity a) {
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		Activity current = BaseActivity.getCurrentActivity();
		if (next == null && current != null) next = Shadows.shadowOf(current).getNextStartedActivity();
		return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static String nextScreen(Activity a) {
		Intent next = nextStarted(a);
		return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
	}

	/** logs in with phone and password on the login screen, as a user does, and waits for the stored session */
	public static void login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phoneNumber, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.bt_login);
		waitFor("login", () -> MyApplication.getInstance().prefs.getBoolean("isLogin", false));
	}

	public static void login() {
		login(PHONE, PASSWORD);
	}
}
