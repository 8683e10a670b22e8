/*
 * Loads the medical-area list for ProfessionalActivity: on success the parsed list is stored in
 * areaItems and what 1 goes straight to the activity's handler; a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediArea;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class MediAreaCallback extends HttpCallback {
	final ProfessionalActivity activity;
	MediAreaCallback(ProfessionalActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String s) {
		MediArea mediAreaResult = MyApplication.gson.fromJson(s, MediArea.class);
		// No response code is checked, so areaItems takes whatever area holds, possibly null.
		activity.areaItems = mediAreaResult.area;
		Message msg = Message.obtain();
		msg.what = 1;
		activity.handler.handleMessage(msg);
	}
}
