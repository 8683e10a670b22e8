/*
 * Parses a conference location reply into the activity's historyKeywords and signals its handler,
 * or shows a network error toast on failure.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetConferenceLocation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ConferenceLocationCallback extends HttpCallback {

	final ConferenceChannelActivity activity;

	ConferenceLocationCallback(ConferenceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error),
				1000);
	}

	@Override
	public void onSuccess(String result) {
		GetConferenceLocation getLocation = MyApplication.gson.fromJson(result,
				GetConferenceLocation.class);
		activity.historyKeywords = getLocation.area;
		Message msg = Message.obtain();
		msg.what = 2;
		// Called directly rather than sent, so the handler's case for 2 runs at once on the
		// callback's own thread before onSuccess returns.
		activity.handler.handleMessage(msg);
	}
}
