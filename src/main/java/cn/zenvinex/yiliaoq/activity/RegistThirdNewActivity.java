/*
 * Runs the third registration step. It reads the phone saved under "NUMBERNEW" in the app
 * preferences and posts it to the checkperson endpoint, with WelcomePersonCallback handling the
 * reply. Text typed in the employer field goes to EmployerTextWatcher, which holds this activity;
 * queryHospitals posts a search key to gethospital, with HospitalListCallback handling the reply.
 * An AMap client asks for a single high-accuracy fix. Location starts in onResume and stops in
 * onPause, and the client is destroyed in onDestroy. Submit validates the name, employer and
 * password, then passes them to ProfessionalActivity with the latest coordinates.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Person;
import cn.zenvinex.yiliaoq.domain.PostWelcomeHospital;
import cn.zenvinex.yiliaoq.domain.PostWelcomePerson;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

public class RegistThirdNewActivity extends BaseActivity implements
		View.OnClickListener, AMapLocationListener {

	private ImageView backView;
	private RelativeLayout employerLayout;
	EditText trueNameInput;
	AutoCompleteTextView employerInput;
	private EditText passwordInput;
	private Button submitButton;
	
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Both stay at 0.0 until a fix with error code 0 arrives. Submit sends them either way, so 0.0
	 * means no fix has been received yet.
	 */
	private double latitude ;
	private double longitude ;

	private String phone;
	String trueName = "";
	String employer = "";
	List<String> hospitalNames;
	Person person = new Person();

	/**
	 * onResume, onPause and onDestroy use locationClient without a null check, so this must run
	 * first; it is called from initViews.
	 */
	private void initLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// One-shot mode returns a single fix for each startLocation call, so each onResume asks
		// for one fresh position.
		locationOption.setOnceLocation(true);
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClient.setLocationListener(this);
		locationClient.setLocationOption(locationOption);
		
		
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_regist_new_third);
		
		initLocation();

		backView = (ImageView) this.findViewById(R.id.iv_back);
		employerLayout = (RelativeLayout) this
				.findViewById(R.id.rl_registthird_employer_father);
		trueNameInput = (EditText) this
				.findViewById(R.id.et_registthird_truename);
		employerInput = (AutoCompleteTextView) this
				.findViewById(R.id.et_registthird_employer);
		passwordInput = (EditText) this
				.findViewById(R.id.et_registthird_password);
		submitButton = (Button) this.findViewById(R.id.bt_registthird);
	}

	// 获得医院列表
	public void queryHospitals(String key) {
		PostWelcomeHospital hospitalParams = new PostWelcomeHospital();
		// The app name with "_A" appended identifies the caller; checkPerson builds the same
		// value.
		hospitalParams.setAppname(this.getResources().getString(R.string.app_name) + "_A");
		hospitalParams.setKey(key);

		ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/register/gethospital",
				hospitalParams, new HospitalListCallback(this));
		request.post();
	}

	@Override
	protected void setListeners() {
		// checkPerson reads this preference again itself, so it also gets the current value when
		// called on its own.
		phone = MyApplication.getInstance().getPrefs()
				.getString("NUMBERNEW", "");
		backView.setOnClickListener(this);
		trueNameInput.setOnClickListener(this);
		employerInput.setOnClickListener(this);
		passwordInput.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 检查是否是本人
		checkPerson();

		// The watcher is attached after checkPerson has sent its request.
		employerInput.addTextChangedListener(new EmployerTextWatcher(this));

	}

	// 检查是否是本人
	public void checkPerson() {
		phone = MyApplication.getInstance().getPrefs()
				.getString("NUMBERNEW", "");
		PostWelcomePerson personParams = new PostWelcomePerson();
		personParams.setAppname(this.getResources().getString(R.string.app_name) + "_A");
		personParams.setPhone(phone);

		ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/register/checkperson",
				personParams, new WelcomePersonCallback(this));
		request.post();
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_registthird:
			// These locals shadow the trueName and employer fields, so the fields are not updated
			// here.
			String trueName = trueNameInput.getText().toString();
			String employer = employerInput.getText().toString();
			String trueWord = passwordInput.getText().toString();
			if (TextUtils.isEmpty(trueName)) {
				ToastUtil.showToast(RegistThirdNewActivity.this, "姓名不能为空");
			} else if (TextUtils.isEmpty(employer)) {
				ToastUtil.showToast(RegistThirdNewActivity.this, "单位不能为空");
			} else if (TextUtils.isEmpty(trueWord)) {
				ToastUtil.showToast(RegistThirdNewActivity.this, "密码不能为空");
			} else if (trueWord.length() < 6 || trueWord.length() > 12) {
				ToastUtil.showToast(RegistThirdNewActivity.this, "密码不符合规范");
			} else {
				// The intent is started through AppUtil with the application context, not through
				// this activity's startActivity.
				intent.setClass(AppUtil.getAppContext(),
						ProfessionalActivity.class);
				// Besides the form fields, ProfessionalActivity receives Flag 1 and the two
				// coordinate doubles.
				intent.putExtra("Flag", 1);
				intent.putExtra("TRUENAME", trueName);
				intent.putExtra("EMPLOYER", employer);
				intent.putExtra("TRUEPASS", trueWord);
				intent.putExtra("Latitude", latitude);
				intent.putExtra("Longitude", longitude);
				AppUtil.startActivityFromIntent(intent);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		locationClient.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// AMap reports success as error code 0. Any other code leaves the previous coordinates
			// unchanged and only logs the code, info and detail.
			if (amapLocation.getErrorCode() == 0) {
				latitude = amapLocation.getLatitude();
				longitude = amapLocation.getLongitude();
			} else {
				Log.e("AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo()  + ", locationDetail:"
						+ amapLocation.getLocationDetail()
						);
			}
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // Stops location requests while the screen is in the background; onResume starts them
        // again.
        locationClient.stopLocation();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        locationClient.startLocation();
    }
}
