/*
 * Handles the server reply for a single lucky draw. On a success code it wraps the parsed detail
 * in message 1 and queues it on the activity's countDownHandler, which is the shape
 * LuckDetailHandler's case 1 reads. Identity or expired-token codes clear the stored login and
 * open the login screen, and other codes and network failures show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetLuckDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class LuckDetailCallback extends HttpCallback{
	LuckDetailCallback(LuckPraPeredActivity act){
		this.activity = act;
	}
	final LuckPraPeredActivity activity; 
	
	@Override
	public void onSuccess(String res) {
		GetLuckDetail getInfo = MyApplication.gson.fromJson(res,GetLuckDetail.class);
		if (activity.getResources().getString(R.string.service_successde)
				.equals(getInfo.code)) {
			// sendMessage queues the message on the handler's looper, so the detail is shown later
			// on that thread rather than inside this callback.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = getInfo;
			activity.countDownHandler.sendMessage(msg);
		}else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getInfo.code) ||
				activity.getResources().getString(R.string.error_Indentify_wrong).equals(getInfo.code) ||
				activity.getResources().getString(R.string.err_token_outdata).equals(getInfo.code)){
			Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
			Intent int1 = new Intent(activity,LoginActivity.class);
			// Each preference write is committed on its own, blanking uId and token and marking
			// the user logged out before LoginActivity starts.
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "").commit();
			activity.startActivity(int1);
		} else {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.data_error), Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Override
	public void onFailure() {	
		Toast.makeText(activity,activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();	
	}
}
