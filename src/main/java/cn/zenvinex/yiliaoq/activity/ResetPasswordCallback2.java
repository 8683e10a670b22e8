/*
 * Handles the reset-password response: a success code shows a confirmation toast and replaces the
 * reset screen with the login screen, while any other code or a network failure shows an error
 * toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class ResetPasswordCallback2 extends HttpCallback {

	final ResetPasswordActivity activity;

	ResetPasswordCallback2(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		GetCommon getCommon = MyApplication.gson.fromJson(result, GetCommon.class);
		// The success code comes from string resources and is compared as text with the parsed
		// code, so a null code counts as failure.
		if (activity.getResources().getString(R.string.service_successde).equals(getCommon.code)) {
			AppUtil.showToastOnUiThread("密码重置成功！");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
		}
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}
}
