/*
 * Parses a resource-list reply for ResourceSearchActivity and hands the media list to its
 * messageHandler under the message code given at construction, so one class can serve several list
 * requests. The loading layout is hidden first, on both failure and success. Identity or token
 * error codes clear the stored uId, isLogin and token and open LoginActivity; any other code shows
 * a data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetResourceList;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.List;

class ResourceListCallback2 extends HttpCallback
{
	final ResourceSearchActivity activity;
	/**
	 * Message code that the handler switches on; it is chosen by whoever builds this callback.
	 */
	private final int what;

	ResourceListCallback2(ResourceSearchActivity activity, int what)
	{
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onFailure()
	{
		activity.loadingLayout.setVisibility(View.GONE);
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String responseContent)
	{
		activity.loadingLayout.setVisibility(View.GONE);
		GetResourceList resource = MyApplication.gson.fromJson(responseContent,
				GetResourceList.class);
		String code = resource.code;
		if (activity.getString(R.string.service_successde).equals(code))
		{
			List<Media> mediaList = resource.media;
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = mediaList;
			// sendMessage queues the list for the handler's thread; msg.obj is null if the reply
			// had no media field.
			activity.messageHandler.sendMessage(msg);
		}
		else if (activity.getString(R.string.error_Identify_is_null).equals(code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(code)
				|| activity.getString(R.string.err_token_outdata).equals(code))
		{
			ToastUtil.showToast(activity, "请重新登录！");
			Intent intent = new Intent(activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor
					.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor
					.putString("token", "").commit();
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			ToastUtil.showToast(activity, activity.getString(R.string.data_error));
		}
	}
}
