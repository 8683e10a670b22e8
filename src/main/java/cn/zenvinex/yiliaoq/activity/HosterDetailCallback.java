/*
 * Handles the talker-detail reply for TalkerDetailActivity. The response code is compared with
 * codes held in string resources. The success code forwards the parsed GetHosterDetail as message
 * 1 through the activity's messageHandler. The three identity and token error codes clear the
 * stored login and open LoginActivity. Any other code, and a network failure, shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetHosterDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class HosterDetailCallback extends HttpCallback {
	final TalkerDetailActivity activity;

	HosterDetailCallback(TalkerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(R.string.net_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String paramString) {
		GetHosterDetail localGetHosterDetail = (GetHosterDetail) MyApplication.gson
				.fromJson(paramString, GetHosterDetail.class);
		Message localMessage;
		if (this.activity.getResources().getString(R.string.service_successde)
				.equals(localGetHosterDetail.code)) {
			localMessage = Message.obtain();
			localMessage.what = 1;
			localMessage.obj = localGetHosterDetail;
			// sendMessage queues the work on the handler's thread instead of running it inside
			// this callback.
			this.activity.messageHandler.sendMessage(localMessage);
		} else if (this.activity.getResources()
				.getString(R.string.error_Identify_is_null)
				.equals(localGetHosterDetail.code)
				|| this.activity.getResources()
						.getString(R.string.error_Indentify_wrong)
						.equals(localGetHosterDetail.code)
				|| this.activity.getResources()
						.getString(R.string.err_token_outdata)
						.equals(localGetHosterDetail.code)) {
			Toast.makeText(this.activity, "请重新登录！", Toast.LENGTH_SHORT).show();
			Intent localIntent = new Intent(this.activity, LoginActivity.class);
			// Logging out takes three commits: uId and token are blanked and isLogin is set to
			// false, so LoginActivity starts from a logged-out state. This screen is not finished
			// here.
			SharedPreferences.Editor localEditor = MyApplication.getInstance().prefsEditor;
			localEditor.putString("uId", "");
			localEditor.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			this.activity.startActivity(localIntent);
		} else {
			Toast.makeText(
					this.activity,
					this.activity.getResources().getString(R.string.data_error),
					Toast.LENGTH_SHORT).show();
		}
	}
}
