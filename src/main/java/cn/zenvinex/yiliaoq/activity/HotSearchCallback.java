/*
 * Handles the hot-search reply for ResourceSearchActivity. It hides the loading layout and, when
 * the parsed list is non-empty, passes that list to messageHandler as message 1.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetHotSearch;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class HotSearchCallback extends HttpCallback
{
	final ResourceSearchActivity activity;

	HotSearchCallback(ResourceSearchActivity activity)
	{
		this.activity = activity;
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
		GetHotSearch hotSearch = MyApplication.gson.fromJson(responseContent,
				GetHotSearch.class);
		// The response code is not checked; a missing or empty list leads to nothing beyond hiding
		// the loader.
		if (hotSearch.hotsearch != null && hotSearch.hotsearch.size() > 0)
		{
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = hotSearch.hotsearch;
			// handleMessage is called directly, so the list is processed at once on this
			// callback's thread instead of being queued.
			activity.messageHandler.handleMessage(msg);
		}
	}
}
