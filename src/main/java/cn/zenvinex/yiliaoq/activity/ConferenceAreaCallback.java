/*
 * Handles the area-list request. On success it parses the JSON into MediArea, stores its area list
 * on the activity and has the handler build the area groups under message code 1. On failure it
 * shows a network-error toast for 1000 ms.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediArea;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ConferenceAreaCallback extends HttpCallback {

	final ConferenceChannelActivity activity;

	ConferenceAreaCallback(ConferenceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error),
				1000);
	}

	@Override
	public void onSuccess(String result) {
		MediArea mediArea = MyApplication.gson.fromJson(result, MediArea.class);
		activity.areas = mediArea.area;
		Message msg = Message.obtain();
		msg.what = 1;
		// handleMessage is called directly, not through sendMessage, so the grouping runs at once
		// on the thread that delivers this callback.
		activity.handler.handleMessage(msg);
	}
}
