/*
 * Parses a sub-area response and hands its subarea list to the activity handler's case 2, which
 * marks the load as done; on network failure it marks the load done itself and shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetSubAreaList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class SubAreaCallback extends HttpCallback {

	final ResourceChannelActivity activity;

	SubAreaCallback(ResourceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.dataLoaded = true;
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String result) {
		GetSubAreaList mediArea = MyApplication.gson.fromJson(result, GetSubAreaList.class);
		Message message = Message.obtain();
		message.what = 2;
		message.obj = mediArea.subarea;
		// Called directly rather than sent, so the options update on the thread that delivers this
		// callback.
		activity.handler.handleMessage(message);
	}
}
