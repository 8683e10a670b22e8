/*
 * Runs the first registration step: takes the phone number typed by the user, requires exactly 11
 * characters, and posts it to the register check endpoint, with PhoneCheckCallback handling the
 * reply. setListeners attaches click handlers to the views bound in initViews, so it must run
 * after initViews. The hardware back key opens LoginActivity, while the on-screen back arrow only
 * finishes this screen.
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
import cn.zenvinex.yiliaoq.domain.PostHasPhone;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.ToastUtil;

/**
 * 注册第一步：输入手机号验证界面
 */

public class RegistActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private EditText phoneInput;
	private Button registButton;
	String phone;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_regist);

		phoneInput = (EditText) this.findViewById(R.id.et_phoneNumber);
		registButton = (Button) this.findViewById(R.id.bt_regist);
		backView = (ImageView) this.findViewById(R.id.iv_back);
	}

	@Override
	protected void setListeners() {
		registButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// The on-screen arrow only closes this screen; the hardware back key is handled
			// differently in onKeyDown.
			this.finish();
			break;
		case R.id.bt_regist:
			// 确认手机号
			phone = phoneInput.getText().toString();
			// Only the length is checked, not the characters: "13800000000" and an 11-character
			// mix with letters both pass, and an empty input falls to the "cannot be empty" toast
			// below.
			if (phone.length() == 11) {
				PostHasPhone phoneNumber = new PostHasPhone();
				phoneNumber.setPhone(phone);

				ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/register/check",
						phoneNumber, new PhoneCheckCallback(RegistActivity.this));
				request.post();
			} else {
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(RegistActivity.this, "手机号不能为空");
				} else {
					ToastUtil.showToast(RegistActivity.this, "您的手机号有误，请重新输入！");
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default handling, which would finish
			// this activity, does not run here.
			startActivity(new Intent(RegistActivity.this, LoginActivity.class));
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
