/*
 * Handles a conference-list request. On the success code it forwards the parsed list to the
 * activity's handler, using the message type given at construction; the handler treats 10 as a
 * replacing load and 11 as an appended page. Any of three session-error codes clears the stored
 * uId, login flag and token, opens LoginActivity and finishes the activity. Any other code shows a
 * data-error toast, and a network failure a network-error toast, each for 1000 ms.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.List;

class ConferenceListCallback extends HttpCallback {

	final ConferenceChannelActivity activity;
	/**
	 * Supplied by the caller and copied into msg.what.
	 */
	private final int messageType;

	ConferenceListCallback(ConferenceChannelActivity activity, int messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error),
				1000);
	}

	@Override
	public void onSuccess(String result) {
		GetMyConferenceList getMyConferenceList = MyApplication.gson.fromJson(result,
				GetMyConferenceList.class);
		if (activity.getString(R.string.service_successde).equals(
				getMyConferenceList.code)) {
			List<ConferenceItem> conferences = getMyConferenceList.conference;
			Message msg = Message.obtain();
			msg.what = messageType;
			msg.obj = conferences;
			// sendMessage queues the message on the handler's looper rather than running it
			// inline.
			activity.handler.sendMessage(msg);
		} else if (activity.getString(R.string.error_Identify_is_null).equals(
				getMyConferenceList.code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(
						getMyConferenceList.code)
				|| activity.getString(R.string.err_token_outdata).equals(
						getMyConferenceList.code)) {
			ToastUtil.showToast(activity, "请重新登录！", 1000);
			Intent intent = new Intent(activity, LoginActivity.class);
			// Each preference write is committed on its own before the login screen is started.
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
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
