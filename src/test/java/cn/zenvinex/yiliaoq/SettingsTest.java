package cn.zenvinex.yiliaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenvinex.yiliaoq.activity.AboutActivity;
import cn.zenvinex.yiliaoq.activity.FeedbackActivity;
import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.activity.ProductIntroduceActivity;
import cn.zenvinex.yiliaoq.activity.SettingActivity;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity;
import cn.zenvinex.yiliaoq.domain.ArticleImage;
import cn.zenvinex.yiliaoq.receiver.UpdateReceiver;
import cn.zenvinex.yiliaoq.service.CheckVersionService;
import cn.zenvinex.yiliaoq.service.DownloadService;
import stubserver.Data;

/** Settings, about, feedback, updates */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	static AboutActivity about() {
		TestUtil.login();
		return TestUtil.start(AboutActivity.class);
	}

	/** the app's version record on the server */
	static JsonObject version() {
		return Data.get().find("apps", "appname", "医疗圈").getAsJsonObject("version");
	}

	static AlertDialog checkGivesDialog(AboutActivity a) {
		ShadowAlertDialog.reset();
		TestUtil.click(a, R.id.update);
		TestUtil.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void checkGivesToast(AboutActivity a, String toast) {
		ShadowToast.reset();
		TestUtil.click(a, R.id.update);
		TestUtil.waitToast(toast);
	}

	/** settings open about, invite friends over WeChat (the share), and the exit dialog */
	@Test
	public void settings() {
		TestUtil.login();
		SettingActivity s = TestUtil.start(SettingActivity.class);
		TestUtil.click(s, R.id.about);
		assertEquals(".activity.AboutActivity", TestUtil.nextScreen(s));
		TestUtil.click(s, R.id.invite_friend);
		AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(invite.findViewById(R.id.tv_by_wechat).performClick());
		assertFalse(invite.isShowing());
		assertEquals("张明" + s.getString(R.string.wechat_apply), OnekeyShare.lastShown.text);
		assertEquals(s.getString(R.string.app_download_url), OnekeyShare.lastShown.url);
		TestUtil.click(s, R.id.exit);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("退出登录", ((TextView) exit.findViewById(R.id.tv_sign_out)).getText().toString());
	}

	/** a newer version is stored and offered; 确定 downloads it with a notification and opens the installer */
	@Test
	public void updateAndDownload() {
		AboutActivity a = about();
		AlertDialog d = checkGivesDialog(a);
		assertEquals("系统更新2.1.0", ((TextView) d.findViewById(R.id.tv_update_title)).getText().toString());
		assertEquals(View.VISIBLE, d.findViewById(R.id.bt_cancel).getVisibility());
		assertTrue(MyApplication.getInstance().prefs.getString("UpdateVersionJson", "").contains("\"newversion\":\"2.1.0\""));
		assertTrue(d.findViewById(R.id.bt_confirm).performClick());
		assertFalse(d.isShowing());
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(DownloadService.class, TestUtil.startedService(DownloadService.class)).create().startCommand(0, 1);
		ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(R.layout.download_notification_layout, nm.getNotification(1).contentView.getLayoutId());
		Intent[] install = new Intent[1];
		TestUtil.waitFor("the installer", () -> {
			Intent next = Shadows.shadowOf(app).getNextStartedActivity();
			if (next != null && "application/vnd.android.package-archive".equals(next.getType())) install[0] = next;
			return install[0] != null;
		});
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
		assertEquals(null, nm.getNotification(1));
	}

	/** the server's version comparison and the answers: equal (1.0 = 1.0.0) and older give "已是最新", a newer forced one has no cancel, an unknown app its toast */
	@Test
	public void versionBranches() {
		AboutActivity a = about();
		JsonObject app = Data.get().find("apps", "appname", "医疗圈");
		JsonObject v = version().deepCopy();
		try {
			version().addProperty("newversion", "1.0.0");
			checkGivesToast(a, "已是最新，无需更新！");
			assertEquals("", MyApplication.getInstance().prefs.getString("UpdateVersionJson", null));
			version().addProperty("newversion", "0.9.12");
			checkGivesToast(a, "已是最新，无需更新！");
			version().addProperty("newversion", "1.0.1");
			version().addProperty("type", "1");
			AlertDialog forced = checkGivesDialog(a);
			assertEquals(View.GONE, forced.findViewById(R.id.bt_cancel).getVisibility());
			assertFalse(Shadows.shadowOf(forced).isCancelable());
			assertTrue(forced.findViewById(R.id.bt_confirm).performClick());
			assertTrue(forced.isShowing());
			app.addProperty("appname", "别的应用");
			checkGivesToast(a, "应用名称错误！");
		} finally {
			app.addProperty("appname", "医疗圈");
			app.add("version", v);
		}
	}

	/** the start screen's service asks for the newest version and stores it for the update prompt */
	@Test
	public void startUpVersionCheck() {
		TestUtil.login();
		MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson", "").commit();
		TestUtil.start(MainActivity.class);
		Robolectric.buildService(CheckVersionService.class, TestUtil.startedService(CheckVersionService.class)).create().startCommand(0, 1);
		TestUtil.waitFor("the stored version", () -> MyApplication.getInstance().prefs.getString("UpdateVersionJson", "")
				.contains("\"newversion\":\"2.1.0\""));
	}

	/** after the phone starts, a new version that the version check found is notified, and the notification opens the about screen */
	@Test
	public void newVersionNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson", "").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		ShadowLooper.idleMainLooper();
		Field field = UpdateReceiver.class.getDeclaredField("checkerThread");
		field.setAccessible(true);
		Thread checker = (Thread) field.get(null);
		TestUtil.waitFor("the first check", () -> checker.getState() == Thread.State.TIMED_WAITING);
		ShadowLooper.idleMainLooper();
		assertNull(nm.getNotification(0));
		MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson", "{\"update\":\"1\"}").commit();
		checker.interrupt();// 不等六小时，下一次检查
		TestUtil.waitFor("the notification", () -> nm.getNotification(0) != null);
		Notification n = nm.getNotification(0);
		assertEquals("有新版本啦，请更新。", n.tickerText.toString());
		Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
	}

	/** the product introduction, and back */
	@Test
	public void productIntroduction() {
		AboutActivity a = about();
		TestUtil.click(a, R.id.product_introduce);
		ProductIntroduceActivity p = TestUtil.start(ProductIntroduceActivity.class, TestUtil.nextStarted(a));
		TestUtil.click(p, R.id.back);
		assertTrue(p.isFinishing());
	}

	/** feedback: empty text is refused, a text is sent with the app's version */
	@Test
	public void sendFeedback() {
		AboutActivity a = about();
		TestUtil.click(a, R.id.feedback);
		FeedbackActivity f = TestUtil.start(FeedbackActivity.class, TestUtil.nextStarted(a));
		TestUtil.click(f, R.id.tv_post);
		assertEquals("请输入反馈的内容！", ShadowToast.getTextOfLatestToast());
		TestUtil.type(f, R.id.feedback_content, "  希望增加夜间模式  ");
		TestUtil.click(f, R.id.tv_post);
		TestUtil.waitToast("提交成功！");
		assertTrue(f.isFinishing());
		JsonObject report = Data.get().find("reports", "info", "希望增加夜间模式");
		assertEquals("1.0_A", report.get("version").getAsString());
		assertEquals("意见反馈", report.get("name").getAsString());
	}

	/** 举报 in a photo's and in a post's long-press menu closes the menu */
	@Test
	public void reportItemsCloseTheirMenu() {
		TestUtil.login();
		ArrayList<ArticleImage> images = new ArrayList<ArticleImage>();
		images.add(new ArticleImage());
		images.get(0).imgUrl = "http://static.clinic-app.example/upload/a.jpg";
		ViewPhotoActivity photo = TestUtil.start(ViewPhotoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ViewPhotoActivity.class).putExtra("ImageList", images));
		android.view.ViewGroup pager = (android.view.ViewGroup) photo.findViewById(R.id.viewpager);
		assertTrue(pager.getChildAt(0).performLongClick());
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.findViewById(R.id.report).performClick());
		assertFalse(menu.isShowing());

		HomeActivity home = TestUtil.start(HomeActivity.class);
		TestUtil.waitFor("the feed", () -> !home.articles.isEmpty());
		View post = CircleTest.row(home, "科室今天的病例讨论很有收获。");
		post.findViewById(R.id.tv_user_share).performLongClick();
		AlertDialog postMenu = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(postMenu.findViewById(R.id.copy));
		assertTrue(postMenu.findViewById(R.id.report).performClick());
		assertFalse(postMenu.isShowing());
	}
}
