/*
 * Fetches user details for the conference channel screen. On the success code it stores the user's
 * uRealname in activity.authStatus. Session-error codes clear uId, isLogin and token, open
 * LoginActivity and finish the activity. Other codes show a data-error toast, and network failures
 * a network-error toast, each for 1000 ms.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class UserDetailCallback extends HttpCallback {

	final ConferenceChannelActivity activity;

	UserDetailCallback(ConferenceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error),
				1000);
	}

	@Override
	public void onSuccess(String result) {
		GetUserDetailInformation userDetail = MyApplication.gson.fromJson(
				result, GetUserDetailInformation.class);
		if (activity.getString(R.string.service_successde).equals(
				userDetail.code)) {
			// authStatus takes whatever uRealname holds, with no check on its value.
			activity.authStatus = userDetail.user.uRealname;
		} else if (activity.getString(R.string.error_Identify_is_null)
				.equals(userDetail.code)
				|| activity.getString(R.string.error_Indentify_wrong)
						.equals(userDetail.code)
				|| activity.getString(R.string.err_token_outdata).equals(
						userDetail.code)) {
			ToastUtil.showToast(activity, "请重新登录！", 1000);
			Intent intent = new Intent(activity, LoginActivity.class);
			// The three login values are committed one by one before LoginActivity starts, so the
			// stored session is already cleared when the login screen opens.
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin",
					false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.data_error), 1000);
		}
	}

}
