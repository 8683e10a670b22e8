/*
 * Handles the reply to requestResource. On the success code it sets the row's calResViewFl to "1",
 * redraws the list, and opens a viewer chosen by the requested resourceType: "1" for
 * ViewPPTActivity, "2" for VideoActivity, and "4" or "6" for ResourceWebActivity. Each viewer gets
 * the parsed media on the adapter's shared intent. On any of three identity or token error codes
 * it clears the stored login and opens LoginActivity. Other codes and network failures only show
 * toasts.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;

import com.google.gson.Gson;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.CanlendarSeconActivity;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.ResourceWebActivity;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;
import cn.zenvinex.yiliaoq.activity.VideoActivity;
import cn.zenvinex.yiliaoq.activity.ViewPPTActivity;
import cn.zenvinex.yiliaoq.domain.GetMedia;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ResourceCallback extends HttpCallback {
	private final int position;
	private final String resourceType;
	final ConcalendarAdapter adapter;

	ResourceCallback(ConcalendarAdapter adapter, int position,
			String resourceType) {
		this.adapter = adapter;
		this.position = position;
		this.resourceType = resourceType;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = MyApplication.gson;
		GetMedia mediaMD = gson.fromJson(result, GetMedia.class);
		if (adapter.context.getString(R.string.service_successde).equals(
				mediaMD.code)) {
			// The flag is set before the redraw so that the row's resource icon switches to the
			// viewed image. This happens even when the resourceType matches no viewer.
			adapter.items.get(position).calResViewFl = "1";
			adapter.notifyDataSetChanged();
			if ("1".equals(resourceType)) {
				// ppt查看
				adapter.intent.setClass(adapter.context, ViewPPTActivity.class);
				adapter.intent.putExtra("media", mediaMD.media);
				adapter.context.startActivity(adapter.intent);
			} else if ("2".equals(resourceType)) {
				// 视频
				adapter.intent.setClass(adapter.context, VideoActivity.class);
				adapter.intent.putExtra("media", mediaMD.media);
				adapter.context.startActivity(adapter.intent);
			} else if ("4".equals(resourceType)||"6".equals(resourceType)) {
				adapter.intent
						.setClass(adapter.context, ResourceWebActivity.class);
				adapter.intent.putExtra("media", mediaMD.media);
				adapter.context.startActivity(adapter.intent);
			}
		} else if (adapter.context.getString(R.string.error_Identify_is_null).equals(mediaMD.code)
				|| adapter.context.getString(R.string.error_Indentify_wrong).equals(
						mediaMD.code) 
				|| adapter.context.getString(R.string.err_token_outdata).equals(mediaMD.code)) {
			ToastUtil.showToast(adapter.context, "请重新登录！");
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			// Empties uId, sets isLogin to false and empties token, committing after each change.
			MyApplication.getInstance().prefsEditor.putString("uId","");
			MyApplication.getInstance().prefsEditor.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "").commit();
			adapter.context.startActivity(intent);
			// The cast must match the real type of the adapter's context. Any sourceType other
			// than 1, 2 or 3 leaves the current screen open behind LoginActivity.
			if(adapter.sourceType == 1){
				((NewMeetingActivity)adapter.context).finish();
			}else if(adapter.sourceType == 2){
				((CanlendarSeconActivity)adapter.context).finish();
			}else if(adapter.sourceType == 3){
				((TalkerDetailActivity)adapter.context).finish();
			}
		}else {
			ToastUtil.showToast(adapter.context,
					adapter.context.getString(R.string.data_error));
		}
	}
}
