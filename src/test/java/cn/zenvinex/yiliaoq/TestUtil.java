package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.IMFriendList;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import stubserver.Data;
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

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** the latest toast's text, also of ToastUtil's own view; null without a toast */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
		return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	public static void waitToast(String text) {
		waitFor("toast " + text, () -> text.equals(toast()));
	}

	public static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** the list's own adapter, without the header and footer wrapper */
	public static ListAdapter adapter(ListView list) {
		ListAdapter l = list.getAdapter();
		return l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l;
	}

	public static ListAdapter adapter(Activity a, int list) {
		return adapter(list(a, list));
	}

	/** the names (view tv_name) of the list's rows, headers left out */
	public static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	/** waits until the screen's loading view is gone */
	public static void loaded(Activity a) {
		waitFor("the list", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
	}

	/** the content of the latest popup window */
	public static View popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** calls the page's JavaScript bridge as the page does */
	public static void js(WebView web, String name, Object... args) throws Exception {
		Object bridge = Shadows.shadowOf(web).getJavascriptInterface("adFunction");
		for (Method m : bridge.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** the server's records of a kind whose key has the value */
	public static List<JsonObject> stored(String kind, String key, String value) {
		synchronized (Data.get()) {
			return Data.get().where(kind, key, value);
		}
	}

	public static JsonObject record(String kind, String key, String value) {
		synchronized (Data.get()) {
			return Data.get().find(kind, key, value);
		}
	}

	/** the host's part of a content provider the app only reads: the test's subclass answers query (and call) */
	public abstract static class ReadOnlyProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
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

	/** the next screen the activity opened, waited for */
	public static Intent waitStarted(Activity a) {
		Intent[] next = new Intent[1];
		waitFor("the next screen", () -> (next[0] = nextStarted(a)) != null);
		return next[0];
	}

	/** the app's next start of that service (other services start too), waited for */
	public static Intent startedService(Class<?> service) {
		Intent[] start = new Intent[1];
		waitFor(service.getSimpleName(), () -> {
			Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (next != null && service.getName().equals(next.getComponent().getClassName())) start[0] = next;
			return start[0] != null;
		});
		return start[0];
	}

	/**
	 * waits for the friend-list request the application made at its start, before anyone logged in: it is refused
	 * and its answer empties the list, so it must not arrive after the list a log-in loads. Only at a test's
	 * beginning, before the main looper has run.
	 */
	public static void awaitStartFriendRequest() {
		RongCloudManager.friendList = new ArrayList<IMFriendList.RcFriend>();
		waitFor("the start's friend request", () -> RongCloudManager.friendList == null);
	}

	/** logs in with phone and password on the login screen, as a user does, waits for the stored session and forgets the screens the log-in opened */
	public static void login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phoneNumber, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.bt_login);
		waitFor("login", () -> MyApplication.getInstance().prefs.getBoolean("isLogin", false));
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	public static void login() {
		login(PHONE, PASSWORD);
	}
}
