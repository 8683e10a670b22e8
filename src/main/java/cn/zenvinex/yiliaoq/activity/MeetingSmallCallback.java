/*
 * Handles the server reply with a meeting's summary for the details screen. A success code hands
 * the parsed summary to the activity's scrollHandler as message 1. Identity or expired-token codes
 * blank the stored session, open login and close this screen, and other codes and network failures
 * show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetConferenceSmall;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class MeetingSmallCallback extends HttpCallback{
		MeetingSmallCallback(MeetingDetailsActivity act){
			this.activity = act ;
		}
		final MeetingDetailsActivity activity;
		@Override
		public void onSuccess(String res) {
			GetConferenceSmall getConferenceSmall = MyApplication.gson.fromJson(res,GetConferenceSmall.class);
			if (activity.getResources().getString(R.string.service_successde)
					.equals(getConferenceSmall.code)) {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj=getConferenceSmall;
					// The handler is invoked directly rather than through sendMessage, so its
					// message-1 work runs synchronously on the callback's thread.
					activity.   scrollHandler.handleMessage(msg);
				}else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getConferenceSmall.code) ||
						activity.getResources().getString(R.string.error_Indentify_wrong).equals(getConferenceSmall.code) ||
						activity.getResources().getString(R.string.err_token_outdata).equals(getConferenceSmall.code)){
					ToastUtil.showToast(activity,"请重新登录!");
					Intent int1 = new Intent(activity,LoginActivity.class);
					MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
					MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
					MyApplication.getInstance().prefsEditor.putString("token", "").commit();
					activity.startActivity(int1);
					// finish follows startActivity, so the details screen leaves the back stack
					// once login opens.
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
