package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.PASSWORD;
import static cn.zenvinex.yiliaoq.TestUtil.PHONE;
import static cn.zenvinex.yiliaoq.TestUtil.click;
import static cn.zenvinex.yiliaoq.TestUtil.start;
import static cn.zenvinex.yiliaoq.TestUtil.text;
import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static cn.zenvinex.yiliaoq.TestUtil.type;
import static cn.zenvinex.yiliaoq.TestUtil.waitFor;
import static cn.zenvinex.yiliaoq.TestUtil.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.zenvinex.yiliaoq.activity.FindActivity;
import cn.zenvinex.yiliaoq.activity.FindPasswordActivity;
import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.HomeChannelActivity;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.LoginVerificationCodeActivity;
import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.activity.ProfessionalActivity;
import cn.zenvinex.yiliaoq.activity.RegistActivity;
import cn.zenvinex.yiliaoq.activity.RegistSecondActivity;
import cn.zenvinex.yiliaoq.activity.RegistThirdNewActivity;
import cn.zenvinex.yiliaoq.activity.ResetPasswordActivity;
import cn.zenvinex.yiliaoq.activity.SettingActivity;
import cn.zenvinex.yiliaoq.activity.StartSplashActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import io.rong.imkit.RongIM;
import stubserver.Data;

/** Log in, register, reset the password, log out, quit, session expiry, IM plumbing */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	private static SharedPreferences prefs() {
		return MyApplication.getInstance().prefs;
	}

	private static Intent waitNext(Activity a, String screen) {
		Intent next = TestUtil.waitStarted(a);
		assertEquals(screen, next.getComponent().getShortClassName());
		return next;
	}

	@Test
	public void b1PasswordLoginStoresTheSessionAndOpensTheHome() {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.et_phoneNumber, PHONE);
		type(a, R.id.et_password, PASSWORD);
		click(a, R.id.bt_login);
		waitFor("login", () -> prefs().getBoolean("isLogin", false));
		assertEquals("1", prefs().getString("uId", null));
		assertEquals("张明", prefs().getString("Username", null));
		assertEquals(PHONE, prefs().getString("PhoneNum", null));
		assertEquals(FormatUtil.md5(PASSWORD), prefs().getString("password", null));
		assertEquals("im-1", prefs().getString("rc_token", null));
		assertTrue(prefs().getString("UserFocusAreaListStr", "").contains("心血管内科"));
		assertNotNull(Data.get().userOfToken(prefs().getString("token", "")));
		// 经启动页到主页
		prefs().edit().putBoolean("isFirst", false).commit();
		MainActivity main = start(MainActivity.class, waitNext(a, ".activity.MainActivity"));
		Activity splash = start(StartSplashActivity.class, waitNext(main, ".activity.StartSplashActivity"));
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		waitNext(splash, ".activity.HomeActivity");
	}

	@Test
	public void b1LoginChecksTheInputAndAnswers1002And1003() {
		LoginActivity a = start(LoginActivity.class);
		click(a, R.id.bt_login);
		assertEquals("手机号不能为空", toast());
		type(a, R.id.et_phoneNumber, "1380000");
		click(a, R.id.bt_login);
		assertEquals("手机号码不正确", toast());
		type(a, R.id.et_phoneNumber, PHONE);
		type(a, R.id.et_password, "12345");
		click(a, R.id.bt_login);
		assertEquals("请输入6-16位的密码", toast());
		type(a, R.id.et_phoneNumber, "13899999999");
		type(a, R.id.et_password, PASSWORD);
		click(a, R.id.bt_login);
		waitToast("您还未注册，请先注册！");
		type(a, R.id.et_phoneNumber, PHONE);
		type(a, R.id.et_password, "654321");
		click(a, R.id.bt_login);
		waitToast("密码错误，请重新输入！");
		assertFalse(prefs().getBoolean("isLogin", false));
	}

	@Test
	public void b2CodeLoginCountsDownAndStoresTheCodeAsPassword() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginVerificationCodeActivity.class);
		LoginVerificationCodeActivity a = start(LoginVerificationCodeActivity.class, i.putExtra("LoginNumber", "13800000003"));
		click(a, R.id.bt_verification_reget);
		waitToast("验证码已发送，请注意查收!");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(text(a, R.id.bt_verification_reget).matches("5\\ds后重新获取"));
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("重新获取", text(a, R.id.bt_verification_reget));
		type(a, R.id.et_verification_password, "000000");
		click(a, R.id.bt_verification_login);
		waitToast("您输入的验证码有误！");
		String code = Data.lastCode("13800000003");
		type(a, R.id.et_verification_password, code);
		click(a, R.id.bt_verification_login);
		waitFor("login", () -> prefs().getBoolean("isLogin", false));
		assertEquals("3", prefs().getString("uId", null));
		assertEquals(FormatUtil.md5(code), prefs().getString("password", null));
		assertEquals(".activity.MainActivity", TestUtil.nextScreen(a));
	}

	@Test
	public void b3RegisterInFourStepsLogsIn() {
		String phone = "13700000031";
		RegistActivity first = start(RegistActivity.class);
		type(first, R.id.et_phoneNumber, phone);
		click(first, R.id.bt_regist);
		RegistSecondActivity second = start(RegistSecondActivity.class, waitNext(first, ".activity.RegistSecondActivity"));
		waitFor("open areas", () -> prefs().getString("MediArea", "").contains("心血管内科"));
		click(second, R.id.bt_reget);
		waitToast("验证码已发送，请注意查收!");
		type(second, R.id.et_verify_code, Data.lastCode(phone));
		click(second, R.id.bt_regist);
		RegistThirdNewActivity third = start(RegistThirdNewActivity.class, waitNext(second, ".activity.RegistThirdNewActivity"));
		assertEquals(phone, prefs().getString("NUMBERNEW", null));
		type(third, R.id.et_registthird_truename, "吴迪");
		type(third, R.id.et_registthird_employer, "北京大学人民");
		AutoCompleteTextView employer = third.findViewById(R.id.et_registthird_employer);
		waitFor("hospitals", () -> employer.getAdapter() != null);
		assertEquals("北京大学人民医院", employer.getAdapter().getItem(0));
		type(third, R.id.et_registthird_employer, "北京大学人民医院");
		type(third, R.id.et_registthird_password, "abc123");
		click(third, R.id.bt_registthird);
		Intent fourth = waitNext(third, ".activity.ProfessionalActivity");
		assertEquals(1, fourth.getIntExtra("Flag", 0));
		ProfessionalActivity fields = start(ProfessionalActivity.class, fourth);
		ListView list = fields.findViewById(R.id.iv_pro);
		waitFor("fields", () -> list.getChildCount() > 0);
		assertEquals("1/5", text(fields, R.id.tv_tip_right));// 默认的心血管内科
		AdapterView<?> grid = list.getChildAt(0).findViewById(R.id.gv_professional);
		waitFor("sub fields", () -> grid.getChildCount() > 1);
		grid.performItemClick(grid.getChildAt(1), 1, 1);// 呼吸内科
		assertEquals("2/5", text(fields, R.id.tv_tip_right));
		click(fields, R.id.tv_next);
		waitFor("registered", () -> prefs().getBoolean("isLogin", false));
		com.google.gson.JsonObject user = Data.get().find("users", "phone", phone);
		assertEquals("吴迪", user.get("uName").getAsString());
		assertEquals("北京大学人民医院", user.get("uOrg").getAsString());
		assertEquals("101,102", user.get("fcs_id").getAsString());
		assertEquals(FormatUtil.md5("abc123"), user.get("pwd").getAsString());
		assertEquals(user.get("uId").getAsString(), prefs().getString("uId", null));
		assertEquals(".activity.MainActivity", TestUtil.nextScreen(fields));
	}

	@Test
	public void b3RegistrationChecksThePhone1001TheCodeAnd1005() {
		RegistActivity first = start(RegistActivity.class);
		click(first, R.id.bt_regist);
		assertEquals("手机号不能为空", toast());
		type(first, R.id.et_phoneNumber, PHONE);
		click(first, R.id.bt_regist);
		waitToast("号码已注册！");
		assertEquals(".activity.LoginActivity", TestUtil.nextScreen(first));

		Intent i = new Intent(RuntimeEnvironment.getApplication(), RegistSecondActivity.class);
		RegistSecondActivity second = start(RegistSecondActivity.class, i.putExtra("phoneNumber", "13700000032"));
		type(second, R.id.et_verify_code, "000000");
		click(second, R.id.bt_regist);
		waitToast("您输入的验证码有误！");

		prefs().edit().putString("NUMBERNEW", "13900000009").commit();// 嘉宾库里的专家
		RegistThirdNewActivity third = start(RegistThirdNewActivity.class);
		waitFor("welcome", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("尊敬的陈志远：", ((TextView) welcome.findViewById(R.id.tv_welmessage_title)).getText().toString());
		welcome.findViewById(R.id.bt_welmessage_login).performClick();
		assertEquals("陈志远", text(third, R.id.et_registthird_truename));
		assertEquals("北京大学人民医院", text(third, R.id.et_registthird_employer));
		type(third, R.id.et_registthird_password, "12345");
		click(third, R.id.bt_registthird);
		assertEquals("密码不符合规范", toast());
	}

	@Test
	public void b3FieldsOfInterestAreOneToFive() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfessionalActivity.class);
		ProfessionalActivity fields = start(ProfessionalActivity.class, i.putExtra("Flag", 1));
		ListView list = fields.findViewById(R.id.iv_pro);
		waitFor("fields", () -> list.getChildCount() == 3);
		AdapterView<?> inner = list.getChildAt(0).findViewById(R.id.gv_professional);
		AdapterView<?> surgery = list.getChildAt(1).findViewById(R.id.gv_professional);
		AdapterView<?> gynaecology = list.getChildAt(2).findViewById(R.id.gv_professional);
		waitFor("sub fields", () -> inner.getChildCount() == 3 && surgery.getChildCount() == 2);
		inner.performItemClick(inner.getChildAt(0), 0, 0);// 取消默认的心血管内科
		assertEquals("0/5", text(fields, R.id.tv_tip_right));
		click(fields, R.id.tv_next);
		assertEquals("请至少关注1个领域", toast());
		for (int p = 0; p < 3; p++) inner.performItemClick(inner.getChildAt(p), p, p);
		for (int p = 0; p < 2; p++) surgery.performItemClick(surgery.getChildAt(p), p, p);
		assertEquals("5/5", text(fields, R.id.tv_tip_right));
		gynaecology.performItemClick(gynaecology.getChildAt(0), 0, 0);
		assertEquals("最多只能关注5个专业领域", toast());
		assertEquals("5/5", text(fields, R.id.tv_tip_right));

		com.google.gson.JsonArray areas = Data.get().list("areas"), all = areas.deepCopy();
		while (areas.size() > 0) areas.remove(0);
		try {// 没有领域时列表为空
			ProfessionalActivity none = start(ProfessionalActivity.class, new Intent(i));
			waitFor("no fields", () -> "完成注册".equals(text(none, R.id.tv_next)));
			assertEquals(0, ((ListView) none.findViewById(R.id.iv_pro)).getCount());
		} finally {
			areas.addAll(all);
		}
	}

	@Test
	public void b4ForgottenPasswordIsResetWithAnSmsCode() {
		String phone = "13800000021";
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phoneNumber, phone);
		click(login, R.id.tv_forget);
		FindPasswordActivity find = start(FindPasswordActivity.class, waitNext(login, ".activity.FindPasswordActivity"));
		assertEquals(phone, text(find, R.id.et_phone_number));
		click(find, R.id.bt_reget);
		waitToast("验证码已发送，请注意查收!");
		type(find, R.id.et_resetpassword_code, Data.lastCode(phone));
		click(find, R.id.bt_confirm);
		ResetPasswordActivity reset = start(ResetPasswordActivity.class, waitNext(find, ".activity.ResetPasswordActivity"));
		type(reset, R.id.et_reset_password, "654321");
		type(reset, R.id.et_confirm_password, "654320");
		click(reset, R.id.bt_confirm);
		assertEquals("两次的密码不一致！", toast());
		type(reset, R.id.et_confirm_password, "654321");
		click(reset, R.id.bt_confirm);
		waitToast("密码重置成功！");
		waitNext(reset, ".activity.LoginActivity");
		TestUtil.login(phone, "654321");
		assertEquals("21", prefs().getString("uId", null));
	}

	@Test
	public void b5LogoutEndsTheSessionOnTheServerAndInTheApp() {
		TestUtil.login();
		String token = prefs().getString("token", "");
		waitFor("IM connected", () -> RongIM.connectedUserId != null);
		SettingActivity s = start(SettingActivity.class);
		click(s, R.id.exit);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sign_out).performClick();
		waitFor("session cleared", () -> !prefs().getBoolean("isLogin", true) && prefs().getString("token", "").isEmpty());
		assertEquals("", prefs().getString("uId", null));
		waitNext(s, ".activity.LoginActivity");
		assertTrue(s.isFinishing());
		assertNull(Data.get().userOfToken(token));
		assertNull(RongIM.connectedUserId);
		waitFor("court url", () -> !prefs().getString("courtUrl", "").isEmpty());
	}

	@Test
	public void b6QuitByDoubleBackOrTheExitDialog() {
		LoginActivity login = start(LoginActivity.class);
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次返回键退出" + login.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());

		SettingActivity s = start(SettingActivity.class);
		click(s, R.id.exit);
		TextView quit = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_eist);
		assertEquals("退出程序", quit.getText().toString());
		quit.performClick();
		assertTrue(s.isFinishing());

		// 底部导航栏的页面也按两次退出，不回到下面的启动页
		TestUtil.login();
		for (Class<? extends Activity> tab : java.util.List.of(HomeActivity.class, HomeChannelActivity.class, FindActivity.class, UserActivity.class)) {
			MainActivity below = start(MainActivity.class);
			Activity a = start(tab);
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次返回键退出" + a.getString(R.string.app_name), toast());
			assertFalse(tab.getName(), a.isFinishing());
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(a.isFinishing() && below.isFinishing());
		}
	}

	@Test
	public void b7ATokenTheServerDroppedSendsTheUserToLogIn() {
		TestUtil.login();
		Data.get().logout(prefs().getString("token", ""));// 在别处退出
		SettingActivity s = start(SettingActivity.class);
		click(s, R.id.exit);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sign_out).performClick();
		waitToast("请重新登录！");
		assertFalse(prefs().getBoolean("isLogin", true));
		assertEquals("", prefs().getString("token", null));
		waitNext(s, ".activity.LoginActivity");

		TestUtil.login();
		Data.get().logout(prefs().getString("token", ""));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfessionalActivity.class);
		ProfessionalActivity fields = start(ProfessionalActivity.class, i.putExtra("Flag", 2));
		waitFor("session cleared", () -> !prefs().getBoolean("isLogin", true));
		assertEquals("请重新登录！", toast());
		assertEquals("", prefs().getString("uId", null));
		assertEquals(".activity.LoginActivity", TestUtil.nextScreen(fields));
		assertTrue(fields.isFinishing());
	}

	@Test
	public void g14LoginConnectsImAndLoadsTheFriendsItsUserInfoComesFrom() {
		TestUtil.awaitStartFriendRequest();
		RongIM.getInstance().receiveMessageListener = null;
		TestUtil.login();
		waitFor("IM connected", () -> "im-1".equals(RongIM.connectedUserId));
		// 收到的消息记下未读数（我 的角标）
		RongIM.getInstance().receiveMessageListener.onReceived(null, 2);
		assertEquals(2, prefs().getInt("rong_new_number", 0));
		waitFor("friends", () -> RongCloudManager.friendList != null);
		assertEquals("李华", MyApplication.getInstance().getUserInfo("2").name);
		assertNull(MyApplication.getInstance().getUserInfo("3"));// 未通过的好友申请
	}
}
