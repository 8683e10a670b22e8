/*
 * Parses a host-detail response for TalkerDetailFragment, comparing its code against string
 * resources rather than literals. The success code forwards the whole GetHosterDetail to the
 * handler as message 1. Three error resources clear the stored login and open LoginActivity, and
 * any other code shows the data_error string. A network failure shows the net_error string.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetHosterDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class TalkerDetailCallback extends HttpCallback {
	final TalkerDetailFragment fragment;

	TalkerDetailCallback(TalkerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.activity,
				fragment.activity.getResources()
						.getString(R.string.net_error), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSuccess(String data) {
		GetHosterDetail gsonData = MyApplication.gson.fromJson(data,
				GetHosterDetail.class);
		// fragment.getResources needs the fragment to be attached to an activity when the response
		// arrives.
		if (fragment.getResources()
				.getString(R.string.service_successde)
				.equals(gsonData.code)) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = gsonData;
			fragment.handler.sendMessage(msg);

		} else if (fragment.getResources()
				.getString(R.string.error_Identify_is_null)
				.equals(gsonData.code)
				|| fragment.getResources()
						.getString(R.string.error_Indentify_wrong)
						.equals(gsonData.code)
				|| fragment.getResources()
						.getString(R.string.err_token_outdata)
						.equals(gsonData.code)) {
			Toast.makeText(fragment.activity, "请重新登录！", Toast.LENGTH_SHORT)
					.show();
			// The stored uId and token are set to empty strings, and isLogin is set false, before
			// LoginActivity starts.
			Intent i = new Intent(fragment.activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			fragment.startActivity(i);
		} else {
			Toast.makeText(fragment.activity,
					fragment.activity.getResources().getString(
							R.string.data_error), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
