/*
 * Parses the resource response into GetResource. On the success code it queues db.media as message
 * 1 on MyResources' handler; every other code shows data_error, with no handling for identity or
 * token codes, and a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetResource;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ResourceCallback extends HttpCallback {
	final MyResources resourcesActivity;

	ResourceCallback(MyResources resourcesActivity) {
		this.resourcesActivity = resourcesActivity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(resourcesActivity, resourcesActivity.getString(R.string.net_error));

	}

	@Override
	public void onSuccess(String jsonString) {
		GetResource db = MyApplication.gson.fromJson(jsonString, GetResource.class);
		if (resourcesActivity.getResources().getString(R.string.service_successde).equals(db.code)) {

			// 显示列表
			Message message = new Message();
			message.what = 1;
			message.obj = db.media;
			// sendMessage queues the list, so the handler updates the screen later on its own
			// thread.
			resourcesActivity.handler.sendMessage(message);

		} else {
			ToastUtil.showToast(resourcesActivity, resourcesActivity.getString(R.string.data_error));
		}

	}
}
