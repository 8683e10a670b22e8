/*
 * Runs the second registration step for the phone number passed in the "phoneNumber" extra. The
 * user can request a "REG" verification code, handled by VerifyCodeSendCallback, and then send the
 * phone and the entered code for confirmation, handled by CodeConfirmCallback. Setup also posts an
 * empty-body request for open areas, handled by AreaSaveCallback. handler, countdown, isCounting
 * and countdownTask are shared with the countdown runnable, which is built with this activity;
 * reget taps are ignored while isCounting is true, and onDestroy removes any pending run of the
 * task.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostConfirmCode;
import cn.zenvinex.yiliaoq.domain.RegistPhone;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.ToastUtil;

/**
 * 注册第二步：输入验证码的界面
 */

public class RegistSecondActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backView;
	private TextView reminderText;
	private EditText verifyCodeInput;
	private Button registButton;
	TextView regetText;
	String phoneNumber;
	Intent intent;
	String verifyCode;

	/**
	 * Read in onClick to ignore reget taps. This class itself never sets it to true.
	 */
	boolean isCounting = false;// 是否正在倒计时
	Handler handler = new Handler();
	/**
	 * Starts at 60. This class does not change it.
	 */
	int countdown = 60;
	/**
	 * Built with this activity, so the task can reach the handler, countdown and isCounting
	 * fields.
	 */
	Runnable countdownTask = new RegistCountdownTask(this);
	
	private void loadOpenArea() {
		ApiRequest areaRequest = new ApiRequest("http://www.healthapp.example/med/api/register/getopenarea",
				new AreaSaveCallback(this));
		areaRequest.postEmptyBody();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_regist_second);

		backView = (ImageView) this.findViewById(R.id.iv_back);
		reminderText = (TextView) this.findViewById(R.id.tv_reminder);
		verifyCodeInput = (EditText) this.findViewById(R.id.et_verify_code);
		regetText = (TextView) this.findViewById(R.id.bt_reget);
		registButton = (Button) this.findViewById(R.id.bt_regist);
	}

	@Override
	protected void setListeners() {
		// The open-area request goes out whenever setListeners runs, before any click handler is
		// attached.
		loadOpenArea();
		backView.setOnClickListener(this);

		Intent intent = this.getIntent();
		// If the extra is absent this is null, and the string concatenation below shows "null" in
		// the reminder.
		phoneNumber = intent.getStringExtra("phoneNumber");
		reminderText.setText("您接收验证码的手机号码为：" + phoneNumber);

		regetText.setText("获取验证码");
		regetText.setOnClickListener(this);

		registButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		intent = new Intent();
		switch (view.getId()) {

		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_reget:
			// 倒计时过程中再次获取验证码不做处理
			if (!isCounting) {
				RegistPhone phoneNumber = new RegistPhone();
				// The local named phoneNumber shadows the field, so the field is read through
				// RegistSecondActivity.this.
				phoneNumber.setPhone(RegistSecondActivity.this.phoneNumber);
				phoneNumber.setType("REG");
				ApiRequest send = new ApiRequest("http://www.healthapp.example/med/api/register/identify",
						phoneNumber, new VerifyCodeSendCallback(
								RegistSecondActivity.this));
				send.post();
			}

			break;
		case R.id.bt_regist:
			// Trimmed first, so an input of only spaces counts as empty and shows the toast.
			verifyCode = verifyCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(this, "请先获取验证码！");
			} else {
				PostConfirmCode confirmCode = new PostConfirmCode();
				confirmCode.setPhone(phoneNumber);
				confirmCode.setIdentify(verifyCode);
				confirmCode.setType("REG");

				ApiRequest confirm = new ApiRequest("https://www.healthapp.example/med/api/register/ident_verify",
						confirmCode, new CodeConfirmCallback(
								RegistSecondActivity.this));
				confirm.post();
			}
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// Removes pending countdown runs before the activity is torn down, so the task does not
		// fire after destruction.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

}
