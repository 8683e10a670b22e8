package cn.zenvinex.yiliaoq.run;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Not a unit test: starts the app as a user would (mvn -q test -Dtest=LaunchApp).
 * Starts the server from stubs/, launches the manifest's launcher activity through the real Application,
 * follows the screens it opens and prints what each shows. The launcher is started twice: a new user's
 * first start (the guide, where the user taps 跳过) and the start after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@BeforeClass
	public static void server() {
		StubServer.ensureStarted();
	}

	@Test
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int run = 1; run <= 2; run++) {
			System.out.println("=== start " + run + " (application " + RuntimeEnvironment.getApplication().getClass().getName() + ")");
			Activity a = start(launch);
			for (int i = 0; i < 6 && a != null; i++) {
				Intent next = settle(a, true);
				if (next == null) {
					show(a);
					next = tap(a);
				}
				if (next == null) break;
				a = start(next);
			}
		}
	}

	/** taps the view named by -Dapp.click (by default the guide's 跳过) when the screen has it, as a new user does */
	private static Intent tap(Activity a) throws InterruptedException {
		int id = a.getResources().getIdentifier(System.getProperty("app.click", "tv_ignore"), "id", a.getPackageName());
		View v = id == 0 ? null : a.findViewById(id);
		if (v == null || v.getVisibility() != View.VISIBLE) return null;
		System.out.println("=== tap #" + a.getResources().getResourceEntryName(id));
		v.performClick();
		return settle(a, false);
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();
		System.out.println("--- " + c.getSimpleName());
		return ctl.get();
	}

	/** lets the screen run (requests, its timers) and returns the next screen it opens, if any (shown first) */
	private static Intent settle(Activity a, boolean print) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			Intent next = Shadows.shadowOf(a).getNextStartedActivity();
			if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				if (print) show(a);
				return next;
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		return null;
	}

	private static void show(Activity a) {
		System.out.println("screen " + a.getClass().getSimpleName() + ":");
		dump(a.getWindow().getDecorView(), "  ");
	}

	private static void dump(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				id = " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (Resources.NotFoundException e) {
				id = " #0x" + Integer.toHexString(v.getId());
			}
		}
		if (v instanceof TextView) System.out.println(indent + v.getClass().getSimpleName() + id + " \"" + ((TextView) v).getText() + "\"");
		else if (!id.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
		}
	}
}
