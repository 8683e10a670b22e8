package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetCodeConfirm;
import cn.zenvinex.yiliaoq.domain.PostConfirmCode;
import cn.zenvinex.yiliaoq.domain.RegistPhone;
import cn.zenvinex.yiliaoq.domain.RequestVerifyCode;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

/**
 * 找回密码：手机号+短信验证码，验证通过后去重置密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput;
	private EditText codeInput;
	String phoneNumber;
	String verifyCode;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_find_password);
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		codeInput = (EditText) findViewById(R.id.et_resetpassword_code);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_reget).setOnClickListener(this);
		findViewById(R.id.bt_confirm).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		String loginNumber = getIntent().getStringExtra("LoginNumber");
		if (loginNumber != null) {
			phoneInput.setText(loginNumber);
			phoneInput.setSelection(loginNumber.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_reget:// 获取验证码
			phoneNumber = phoneInput.getText().toString().trim();
			if (phoneNumber.length() != 11) {
				ToastUtil.showToast(this, "手机号码不正确");
				break;
			}
			RegistPhone registPhone = new RegistPhone();
			registPhone.setPhone(phoneNumber);
			registPhone.setType("FIND");
			new ApiRequest("http://www.healthapp.example/med/api/register/identify", registPhone, new HttpCallback() {
				@Override
				public void onFailure() {
					ToastUtil.showToast(FindPasswordActivity.this, getString(R.string.net_error));
				}

				@Override
				public void onSuccess(String body) {
					RequestVerifyCode result = MyApplication.gson.fromJson(body, RequestVerifyCode.class);
					if (getString(R.string.service_successde).equals(result.code)) {
						ToastUtil.showToast(FindPasswordActivity.this, "验证码已发送，请注意查收!");
					} else if (getString(R.string.error_phone_already_not_regist).equals(result.code)) {
						ToastUtil.showToast(FindPasswordActivity.this, "您还未注册，请先注册！");
					} else {
						ToastUtil.showToast(FindPasswordActivity.this, getString(R.string.data_error));
					}
				}
			}).post();
			break;
		case R.id.bt_confirm:// 验证验证码
			phoneNumber = phoneInput.getText().toString().trim();
			verifyCode = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(this, "请先获取验证码！");
				break;
			}
			PostConfirmCode confirmCode = new PostConfirmCode();
			confirmCode.setPhone(phoneNumber);
			confirmCode.setIdentify(verifyCode);
			confirmCode.setType("FIND");
			new ApiRequest("https://www.healthapp.example/med/api/register/ident_verify", confirmCode, new HttpCallback() {
				@Override
				public void onFailure() {
					ToastUtil.showToast(FindPasswordActivity.this, getString(R.string.net_error));
				}

				@Override
				public void onSuccess(String body) {
					GetCodeConfirm result = MyApplication.gson.fromJson(body, GetCodeConfirm.class);
					if (getString(R.string.service_successde).equals(result.code) && result.isvalid) {
						Intent intent = new Intent(FindPasswordActivity.this, ResetPasswordActivity.class);
						intent.putExtra("phoneNumber", phoneNumber);
						intent.putExtra("verifyCode", verifyCode);
						startActivity(intent);
					} else {
						ToastUtil.showToast(FindPasswordActivity.this, "您输入的验证码有误！");
					}
				}
			}).post();
			break;
		default:
			break;
		}
	}
}
