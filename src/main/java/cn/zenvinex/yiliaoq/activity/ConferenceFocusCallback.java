/*
 * Handles the server reply to the follow-conference request sent by ConferenceFocusClickListener,
 * reaching the ConferenceActivity through that listener's long-click listener. The JSON body is
 * parsed into GetCommon, and its code is compared with resource strings to pick success, forced
 * re-login or a generic data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class ConferenceFocusCallback extends HttpCallback {
	final ConferenceFocusClickListener clickListener;
	
	ConferenceFocusCallback(ConferenceFocusClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override 
	public void onFailure() {
		// A network failure only shows the net_error toast; nothing in the activity changes.
		AppUtil.showToastOnUiThread(
				clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.net_error));
	}
	
	@Override public void onSuccess(String content) {
		GetCommon common=MyApplication.gson.fromJson(content, GetCommon.class);
		if(clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.service_successde).equals(common.code)){
			Message message=Message.obtain();
			message.what=2;
			// Success is passed to the activity's handler as what 2 by calling handleMessage
			// directly, not by posting the message.
			clickListener.longClickListener.conferenceActivity.handler.handleMessage(message);
		}else if(clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.error_Identify_is_null).equals(common.code) ||
				clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.error_Indentify_wrong).equals(common.code)||
				clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.err_token_outdata).equals(common.code)){
			AppUtil.showToastOnUiThread("请重新登录！");
			Intent loginIntent=new Intent(clickListener.longClickListener.conferenceActivity, LoginActivity.class);
			// For any of the three identity or token error codes, the stored uId is blanked before
			// LoginActivity opens and this screen finishes.
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			clickListener.longClickListener.conferenceActivity.startActivity(loginIntent);
			clickListener.longClickListener.conferenceActivity.finish();
		}else{
			AppUtil.showToastOnUiThread(
					clickListener.longClickListener.conferenceActivity.getResources().getString(R.string.data_error));
		}
	}
}
