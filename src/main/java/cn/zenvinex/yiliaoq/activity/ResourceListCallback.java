/*
 * Handles a resource-list response for the channel screen. Success posts the media list to the
 * activity handler under the message code the caller chose. An identity or token error logs the
 * user out and opens login, and any other code or a network failure shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetResourceList;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.List;

class ResourceListCallback extends HttpCallback {

	final ResourceChannelActivity activity;
	private final int messageType;

	ResourceListCallback(ResourceChannelActivity activity, int messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}

	@Override
	public void onSuccess(String result) {
		GetResourceList getMedia = MyApplication.gson.fromJson(result, GetResourceList.class);
		// The resource string is the receiver of equals, so a null code falls through to the data
		// error toast.
		if (activity.getString(R.string.service_successde).equals(getMedia.code)) {
			List<Media> tempMediaList = getMedia.media;
			Message message = Message.obtain();
			message.what = messageType;
			message.obj = tempMediaList;
			// sendMessage queues the list for the handler, whose cases 10 and 11 accept a null
			// list.
			activity.handler.sendMessage(message);
		} else if (activity.getString(R.string.error_Identify_is_null).equals(getMedia.code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(getMedia.code)
				|| activity.getString(R.string.err_token_outdata).equals(getMedia.code)) {
			ToastUtil.showToast(activity, "请重新登录！");
			Intent intent = new Intent(activity, LoginActivity.class);
			// Clears uId, isLogin and token, committing each write separately, before switching to
			// the login screen and finishing this one.
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "").commit();
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity, activity.getString(R.string.data_error));
		}
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}
}
