/*
 * SMS-code sign-in screen: one button asks the server to send a login code to an 11-digit phone
 * number, with the reply handled by VerifyCodeRequestCallback. Another button posts the phone
 * number, the entered code, any location fix and an app tag to the login endpoint, where
 * LoginVerifyCallback handles the reply. handler, countdownSeconds and countdownTask are
 * package-private fields next to a VerifyCountdownTask2 that is given this activity. Location
 * handling and the double-back exit work the same way as on the password screen. This screen can
 * also open the password screen with the typed number filled in.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Handler;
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
import cn.zenvinex.yiliaoq.domain.RegistPhone;
import cn.zenvinex.yiliaoq.domain.UserLogin;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginVerificationCodeActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener,
		RongIM.GetUserInfoProvider {
	private TextView backView;
	private TextView registView;
	private EditText phoneInput;
	TextView getCodeView;
	private EditText codeInput;
	private Button loginButton;
	private TextView passwordLoginView;

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	String phone;
	String code;
	long lastBackPressTime = 0;
	/**
	 * Login guard: set true when an attempt starts and reset to false on each validation failure.
	 * While it is true, taps only show a wait message.
	 */
	boolean isLoggingIn = false;
	
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Read before a code request is sent; it is not assigned anywhere in this class.
	 */
	boolean isGettingCode=false;//正在获取验证码
	
	Handler handler=new Handler();
	/**
	 * Starts at 60 seconds. It is package-private, like handler, so the countdown task built with
	 * this activity can reach it.
	 */
	int countdownSeconds = 60;//倒计时的时间，60秒
	Runnable countdownTask = new VerifyCountdownTask2(this);


	@Override
	protected void initViews() {
		setContentView(R.layout.activity_loginverificationcode);

		initLocation();// 初始化定位

		backView = (TextView) findViewById(R.id.tv_verification_back);
		registView = (TextView) findViewById(R.id.tv_verification_regist);
		phoneInput = (EditText) findViewById(R.id.et_verification_number);
		getCodeView = (TextView) findViewById(R.id.bt_verification_reget);
		codeInput = (EditText) findViewById(R.id.et_verification_password);
		loginButton = (Button) findViewById(R.id.bt_verification_login);
		passwordLoginView = (TextView) findViewById(R.id.tv_verification_loginpassword);
	}

	@Override
	protected void initData() {
		// Only the token is cleared here. Unlike the password screen, the stored isLaunched and
		// isLogin flags are not touched.
		MyApplication.getInstance().token="";
		String loginNumber = getIntent().getStringExtra("LoginNumber");
		// 初始化手机号，光标在最后
		if (loginNumber != null && loginNumber.length() > 0) {
			phoneInput.setText(loginNumber);
			phoneInput.setSelection(loginNumber.length());
		}
		backView.setOnClickListener(this);
		registView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		passwordLoginView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_verification_back:
			finish();
			break;
		case R.id.tv_verification_regist:
			intent.setClass(AppUtil.getAppContext(), RegistActivity.class);
			AppUtil.startActivityFromIntent(intent);
			break;
		case R.id.bt_verification_reget:
			if (!isGettingCode) {
				phone = phoneInput.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(this, "手机号不能为空");
					break;
				}
				// Requesting a code needs exactly 11 characters, which is stricter than the login
				// check below, where 11 or more pass.
				if (phone.length() != 11) {
					ToastUtil.showToast(this, "手机号码不正确");
					break;
				}
				RegistPhone codeAskBean=new RegistPhone();
				codeAskBean.setPhone(phone);
				codeAskBean.setType("LOGIN");
				/**
				 * 向服务器发送获取验证码请求
				 */
				ApiRequest getCodeRequest=new ApiRequest("http://api.clinic.example/api/register/identify", codeAskBean, new VerifyCodeRequestCallback(this));
				getCodeRequest.post();
			}
			break;
		case R.id.bt_verification_login:
			if (!isLoggingIn) {
				isLoggingIn = true;
				phone = phoneInput.getText().toString();
				code = codeInput.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(this, "手机号不能为空");
					isLoggingIn = false;
					break;
				}
				if (phone.length() < 11) {
					ToastUtil.showToast(this, "手机号码不正确");
					isLoggingIn = false;
					break;
				}
				// The code is only checked for being present; its length and content are left to
				// the server.
				if (TextUtils.isEmpty(code)) {
					ToastUtil.showToast(this, "验证码不能为空");
					isLoggingIn = false;
					break;
				}
				UserLogin codeLoginBean = new UserLogin();
				// 保存手机号
				codeLoginBean.setPhone(phone);
				// The code takes the place of a password: no password field is set on this login
				// bean.
				codeLoginBean.setIdentify(code);
				// Zero means no location fix, so the coordinate is left out. A fix such as 30.25
				// is sent as "30.25".
				if (latitude != 0) {
					codeLoginBean.setLat(latitude + "");
				}
				if (longitude != 0) {
					codeLoginBean.setLng(longitude + "");
				}
				// The app's name string with "_A" added, the same tag the password screen sends.
				codeLoginBean.setAppname(getResources().getString(R.string.app_name) + "_A");
				/**
				 * 发送验证码登陆的网络请求
				 */
				ApiRequest codeLoginRequest=new ApiRequest("https://api.clinic.example/api/register/login", codeLoginBean, new LoginVerifyCallback(this, intent));
				codeLoginRequest.post();
			} else {
				Toast.makeText(this, "正在登陆，请稍候", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_verification_loginpassword:
			intent.setClass(AppUtil.getAppContext(), LoginActivity.class);
			// Uses the extra name that LoginActivity reads in initData, so the number appears in
			// its phone field with the cursor at the end.
			intent.putExtra("LoginVerificationLoginNumber", phoneInput.getText().toString());
			AppUtil.startActivityFromIntent(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is released before superclass teardown. It exists only if initViews
		// has already run initLocation.
		locationClient.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Ignores auto-repeats from a held key. Presses more than 2000 ms apart only show the
		// hint; a second press within 2000 ms calls finishAll, and the event is consumed in both
		// cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
			// Error code 0 means success. Any other code keeps the previous coordinates and only
			// logs the failure details.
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
		// A single fix per start; onPause stops the request and onResume starts a new one.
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
