/*
 * Handles the server reply to a share request for the meeting details screen. A success code
 * leaves the screen unchanged. Identity or expired-token codes open the login screen and close
 * this one without touching stored preferences, and other codes and network failures show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserShare;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ShareCallback extends HttpCallback{
		ShareCallback(MeetingDetailsActivity act){
			this.activity = act;
		}
		final MeetingDetailsActivity activity; 
		
		@Override
		public void onSuccess(String res) {
			GetUserShare userShare = MyApplication.gson.fromJson(res,GetUserShare.class);
			if (activity.getResources().getString(R.string.service_successde)
					.equals(userShare.code)) {
				
			} else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(userShare.code) ||
					activity.getResources().getString(R.string.error_Indentify_wrong).equals(userShare.code) ||
					activity.getResources().getString(R.string.err_token_outdata).equals(userShare.code)){
				ToastUtil.showToast(activity,"请重新登录！");
				Intent int1 = new Intent(activity,LoginActivity.class);
				activity.startActivity(int1);
				 activity.finish();
			} else {
				ToastUtil.showToast(activity, activity.getString(R.string.data_error));
			}
		}
		
		@Override
		public void onFailure() {
			ToastUtil.showToast(activity,activity.getString(R.string.net_error));
		}
	}
