/*
 * Sets a new password for the phone and verification code received in the "phoneNumber" and
 * "verifyCode" extras. Both password fields must be non-empty after trimming and equal. The MD5 of
 * the new password is then posted with the phone and code to the updatepwd endpoint, with
 * ResetPasswordCallback2 handling the reply. The hardware back key opens LoginActivity and
 * finishes this screen; the back arrow only finishes it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostResetPassword;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;

public class ResetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backView;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button confirmButton;

	private String phone;//手机号
	private String verifyCode;//验证码
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_reset_password);

		backView = (ImageView) this.findViewById(R.id.iv_back);
		passwordInput = (EditText) this.findViewById(R.id.et_reset_password);
		confirmInput = (EditText) this.findViewById(R.id.et_confirm_password);
		confirmButton = (Button) this.findViewById(R.id.bt_confirm);

	}

	@Override
	protected void setListeners() {
		Intent intent = this.getIntent();
		phone = intent.getStringExtra("phoneNumber");
		// Either extra may be null if the caller did not set it; the values are sent to the server
		// as they are.
		verifyCode = intent.getStringExtra("verifyCode");
		
		backView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_confirm:
			//修改密码
			String newPassword = passwordInput.getText().toString().trim();
			String confirmPassword = confirmInput.getText().toString().trim();
			
			if (TextUtils.isEmpty(newPassword)) {
				AppUtil.showToastOnUiThread("重置的密码不能为空！");
			} else if (TextUtils.isEmpty(confirmPassword)) {
				AppUtil.showToastOnUiThread("确认密码不能为空！");
			} else if (!newPassword.equals(confirmPassword)) {
				// The comparison is exact and case-sensitive: "Abc" and "abc" are rejected as
				// different.
				AppUtil.showToastOnUiThread("两次的密码不一致！");
			} else {
				//发起请求
				PostResetPassword params = new PostResetPassword();
				params.setPhone(phone);
				params.setIdentify(verifyCode);
				// Only the FormatUtil.md5 form of the password is put into the request.
				params.setPwd(FormatUtil.md5(newPassword));
				
				ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/user/updatepwd", params, new ResetPasswordCallback2(this));
				request.post();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(ResetPasswordActivity.this,
					LoginActivity.class));
			// Finishing after starting LoginActivity removes this screen from the back stack,
			// unlike the hardware-back handling in RegistActivity.
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
