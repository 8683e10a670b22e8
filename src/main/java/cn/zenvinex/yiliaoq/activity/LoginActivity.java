/*
 * Password sign-in screen: it checks a phone number and password, hashes the password with MD5,
 * and posts them to the login endpoint with any location fix and an app tag; LoginCallback handles
 * the reply. A one-shot, high-accuracy AMap location request starts on each resume and stops on
 * pause. Its result only fills latitude and longitude for the next login. Other taps open
 * registration, code login or password recovery, passing along the typed phone number. Every time
 * initData runs, it wipes the stored token and the isLaunched and isLogin flags.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.UserLogin;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		AMapLocationListener, RongIM.GetUserInfoProvider {
	private EditText phoneInput;
	private EditText passwordInput;
	private TextView backView;
	private TextView registView;
	private Button loginButton;
	private TextView verificationCodeView;
	private TextView forgetPasswordView;
	
	/**
	 * Created by initLocation, which initViews calls. onResume, onPause and onDestroy use this
	 * field without a null check, so initViews must run first.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	String phone;
	String password;
	long lastBackPressTime = 0;
	/**
	 * Set true when a login attempt starts and reset to false on each validation failure. While it
	 * is true, further taps only show a wait message.
	 */
	boolean loggingIn = false;
	private boolean isLogin = false;
	
	/**
	 * Zero means no location fix yet, and zero coordinates are left out of the login request.
	 */
	private double latitude = 0;
	private double longitude = 0;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_login);

		initLocation();// 初始化定位

		phoneInput = (EditText) findViewById(R.id.et_phoneNumber);
		passwordInput = (EditText) findViewById(R.id.et_password);
		registView = (TextView) findViewById(R.id.tv_regist);
		loginButton = (Button) findViewById(R.id.bt_login);
		verificationCodeView = (TextView) findViewById(R.id.tv_securitycode);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget);
		backView = (TextView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initData() {
		// Clearing the token and both flags means a freshly set-up screen starts logged out.
		// commit writes each preference change synchronously.
		MyApplication.getInstance().token = "";
		MyApplication.getInstance().prefsEditor.putBoolean("isLaunched", false).commit();
		MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
		/**
		 * 获取从验证码登陆页面返回的手机号
		 */
		String verificationLoginNumber = getIntent().getStringExtra("LoginVerificationLoginNumber");
		/**
		 * 填入手机号，光标定位在手机号后
		 */
		if (verificationLoginNumber != null&&verificationLoginNumber.length()>0) {
			phoneInput.setText(verificationLoginNumber);
			phoneInput.setSelection(phoneInput.length());
		}
		registView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		verificationCodeView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		// The view is hidden, so it cannot be tapped, even though it still gets a listener below.
		backView.setVisibility(View.GONE);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new Intent for each tap. On the login path it is handed to LoginCallback together with
		// this activity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_regist:
			intent.setClass(AppUtil.getAppContext(), RegistActivity.class);
			AppUtil.startActivityFromIntent(intent);
			break;
		case R.id.bt_login:
			// Read at tap time. If the flag is true, the user goes straight to MainActivity and
			// this screen closes.
			isLogin = MyApplication.getInstance().prefs.getBoolean("isLogin", false);
			if (isLogin) {
				intent.setClass(AppUtil.getAppContext(), MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				if (!loggingIn) {
					loggingIn = true;
					phone = phoneInput.getText().toString();
					password = passwordInput.getText().toString();
					if (TextUtils.isEmpty(phone)) {
						ToastUtil.showToast(this, "手机号不能为空");
						loggingIn = false;
						break;
					}
					// Only a minimum is enforced: 10 characters fail, while 11 or more pass.
					if (phone.length() < 11) {
						ToastUtil.showToast(this, "手机号码不正确");
						loggingIn = false;
						break;
					}
					// Counts characters: lengths 6 through 16 pass, so a 5- or 17-character
					// password shows the toast.
					if (password.length() < 6 || password.length() > 16) {
						ToastUtil.showToast(this, "请输入6-16位的密码");
						loggingIn = false;
						break;
					}
					UserLogin userLoginBean=new UserLogin();
					userLoginBean.setPhone(phone);
					// Only the MD5 digest of the password goes into the request, not the typed
					// text.
					userLoginBean.setPwd(FormatUtil.md5(password));//根据手机号和密码登陆
					if (latitude!=0) {
						// Sent as decimal text; for example, 30.25 becomes "30.25".
						userLoginBean.setLat(latitude+"");
					}
					if (longitude!=0) {
						userLoginBean.setLng(longitude+"");
					}
					// The app's name string with "_A" added to the end.
					userLoginBean.setAppname(getResources().getString(R.string.app_name)+"_A");
					
					// On this path loggingIn stays true after the post. This class clears it only
					// on the validation failures above.
					ApiRequest passwordLoginRequest=new ApiRequest("https://api.clinic.example/api/register/login", userLoginBean, new LoginCallback(this, intent));
					passwordLoginRequest.post();
				} else {
					Toast.makeText(this, "正在登陆，请稍候", Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.tv_securitycode:
			intent.setClass(AppUtil.getAppContext(), LoginVerificationCodeActivity.class);
			// Passes the typed number, even if empty, under the extra name that the code-login
			// screen reads in its initData.
			intent.putExtra("LoginNumber", phoneInput.getText().toString());
			AppUtil.startActivityFromIntent(intent);
			break;
		case R.id.tv_forget:
			intent.setClass(AppUtil.getAppContext(), FindPasswordActivity.class);
			intent.putExtra("LoginNumber", phoneInput.getText().toString());
			AppUtil.startActivityFromIntent(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		locationClient.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats from a held key. Returning true stops the
		// default back handling from closing only this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Two presses within 2000 ms exit the app. For example, a first press at 10,000 ms
			// stores 10,000 and shows the hint; a second press at 11,500 ms gives 1,500, which is
			// not over 2,000, so finishAll runs.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次返回键退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				MyApplication.getInstance().finishAll();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		locationClient.stopLocation();
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Error code 0 means success. For any other code the previous coordinates are kept and
			// only a log line is written.
			if (amapLocation.getErrorCode() == 0) {
				latitude = amapLocation.getLatitude();// 获取纬度
				longitude = amapLocation.getLongitude();// 获取经度
			} else {
				Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo() + ", locationDetail:" + amapLocation.getLocationDetail());
			}
		}
	}

	private void initLocation() {
		// 初始化client
		locationClient = new AMapLocationClient(this.getApplicationContext());
		// 设置定位参数
		locationOption = new AMapLocationClientOption();
		// Once mode delivers a single fix per start; onResume starts a new request each time the
		// screen comes back.
		locationOption.setOnceLocation(true);
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(this);
		locationClient.setLocationOption(locationOption);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		locationClient.startLocation();
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String s) {
		// Supplies user profiles to RongIM by delegating to the application object.
		return MyApplication.getInstance().getUserInfo(s);
	}

}
