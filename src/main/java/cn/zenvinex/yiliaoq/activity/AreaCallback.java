/*
 * Turns an area-list response into the activity's area items and rebuilds its area groups; a
 * network failure only shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediArea;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class AreaCallback extends HttpCallback {

	final ResourceChannelActivity activity;

	AreaCallback(ResourceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		MediArea area = MyApplication.gson.fromJson(result, MediArea.class);
		activity.areaItems = area.area;
		Message message = Message.obtain();
		message.what = 1;
		// handleMessage is called directly rather than sent, so case 1 runs at once on the thread
		// that delivers this callback.
		activity.handler.handleMessage(message);
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}
}
