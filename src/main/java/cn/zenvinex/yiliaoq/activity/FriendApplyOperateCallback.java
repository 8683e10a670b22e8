/*
 * Receives the server reply to approving a friend apply and acts on the code parsed into
 * GetCommon. Success passes what 2 with the row position to the activity's friendHandler. The
 * three identity or token error codes clear the login state and reopen LoginActivity, and any
 * other code shows data_error. Every toast goes through AppUtil.showToastOnUiThread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class FriendApplyOperateCallback extends HttpCallback {
	/**
	 * Row index captured when the request was made and passed unchanged to the handler as the
	 * message obj.
	 */
	private final int position;
	final NewFriendActivity.ApplyAdapter adapter;
	FriendApplyOperateCallback(NewFriendActivity.ApplyAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(adapter.activity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String s) {
		GetCommon response = MyApplication.gson.fromJson(s, GetCommon.class);
		if (adapter.activity.getResources().getString(R.string.service_successde).equals(response.code)) {
			//请求成功，通知界面处理该条申请
			Message message = Message.obtain();
			message.what = 2;
			message.obj = position;
			// Called directly, so the handler runs synchronously on the thread that delivered this
			// callback.
			adapter.activity.friendHandler.handleMessage(message);
		} else if (adapter.activity.getResources().getString(R.string.error_Identify_is_null).equals(response.code) ||
				adapter.activity.getResources().getString(R.string.error_Indentify_wrong).equals(response.code) || adapter.activity.getResources().getString(R.string.err_token_outdata).equals(response.code)) {
			AppUtil.showToastOnUiThread("请重新登录！");
			Intent intent = new Intent(adapter.activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			// uId, isLogin and token are each committed separately before LoginActivity starts and
			// this activity finishes.
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "").commit();
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		} else {
			AppUtil.showToastOnUiThread(adapter.activity.getResources().getString(R.string.data_error));
		}
	}
}
