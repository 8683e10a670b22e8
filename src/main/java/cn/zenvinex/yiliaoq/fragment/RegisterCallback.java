/*
 * Handles the HTTP response to the registration request that RegisterClickListener starts. On
 * success it saves the token, user id, name, hashed password, phone, login flag and cid to shared
 * preferences. It then sets the push alias, connects the messaging client and opens MainActivity
 * with the Intent it was given. Every path, including network failure, sets the fragment's
 * selected flag back to true.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.domain.RegistComplete;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;

class RegisterCallback extends HttpCallback {
	private final Intent intent;
	final RegisterClickListener parent;

	RegisterCallback(final RegisterClickListener parent, final Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	@Override
	public void onFailure() {
		parent.fragment.selected = true;
		Toast.makeText(parent.fragment.context,
				parent.fragment.getResources().getString(R.string.net_error),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(String data) {
		// The branch depends only on whether complete.code matches the service_successde string
		// resource. Any other code is reported as an already-registered number.
		final RegistComplete complete = MyApplication.gson.fromJson(data,
				RegistComplete.class);
		String code = complete.code;
		// 注册成功
		if (parent.fragment.context.getResources()
				.getString(R.string.service_successde).equals(code)) {
			parent.fragment.selected = true;
			// Each put has its own commit, so every value is written synchronously before the next
			// one.
			MyApplication.getInstance().prefsEditor
					.putString("token", complete.token.tToken).commit();
			AppUtil.showToastOnUiThread("注册成功！");
			// tUid is turned into a string, and the same string is later used as the push alias,
			// so the stored uId and the alias match.
			parent.fragment.newUid = new StringBuilder(
					String.valueOf(complete.token.tUid)).toString();
			MyApplication.getInstance().prefsEditor
					.putString("Username", parent.fragment.trueName).commit();
			MyApplication.getInstance().prefsEditor
					.putString("uId", parent.fragment.newUid).commit();
			MyApplication.getInstance().prefsEditor
					.putString("password",
							FormatUtil.md5(parent.fragment.password)).commit();
			// 存储手机号码
			MyApplication.getInstance().prefsEditor
					.putString("PhoneNum", parent.fragment.phone).commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", true)
					.commit();
			MyApplication.getInstance().prefsEditor
					.putString("courtCid", complete.cid).commit();

			// 以用户ID设置极光推送别名
			JPushInterface.setAlias(parent.fragment.context,
					new StringBuilder(String.valueOf(complete.token.tUid))
							.toString(), new AliasCallback(this));

			MyApplication.getInstance().prefsEditor
					.putString("rc_token", complete.imtoken).commit();
			RongCloudManager.connect(complete.imtoken);
			// The caller's Intent is pointed at MainActivity, so any extras it already holds go
			// along with it.
			intent.setClass(AppUtil.getAppContext(), MainActivity.class);
			AppUtil.startActivityFromIntent(intent);
			// onStop is called directly on the fragment right after the next activity is launched.
			parent.fragment.onStop();
		} else {
			parent.fragment.selected = true;
			Toast.makeText(parent.fragment.context, "该号码已注册！",
					Toast.LENGTH_LONG).show();
		}
	}
}
