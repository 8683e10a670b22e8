/*
 * Handles a resource-list response for ResourceActivity. On success it forwards the media list to
 * the activity handler under the message code given at construction. Any of three identity or
 * token error codes clears the stored uId and sends the user to login, and other codes or a
 * network failure show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetResource;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

class ResourceCallback2 extends HttpCallback {

	final ResourceActivity activity;
	private final int resourceType;

	ResourceCallback2(ResourceActivity activity, int resourceType) {
		this.activity = activity;
		this.resourceType = resourceType;
	}

	@Override
	public void onSuccess(String result) {
		GetResource getMedia = MyApplication.gson.fromJson(result, GetResource.class);
		if (activity.getResources().getString(R.string.service_successde).equals(getMedia.code)) {
			List<Media> tempMediaList = getMedia.media;
			Message message = activity.handler.obtainMessage();
			// resourceType doubles as the message code, so the caller passes the handler's case
			// value: 10 replaces the list and 11 appends to it.
			message.what = resourceType;
			message.obj = tempMediaList;
			activity.handler.sendMessage(message);
		} else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getMedia.code)
				|| activity.getResources().getString(R.string.error_Indentify_wrong).equals(getMedia.code)
				|| activity.getResources().getString(R.string.err_token_outdata).equals(getMedia.code)) {
			Toast.makeText(activity, "请重新登录!", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			// Only uId is cleared here, and the activity then finishes so that going back does not
			// return to it.
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			activity.startActivity(intent);
			activity.finish();
		} else {
			AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
		}
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}
}
