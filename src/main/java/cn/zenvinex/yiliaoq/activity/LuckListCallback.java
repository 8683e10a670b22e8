/*
 * Handles the server reply for the lucky-draw list. A success code passes the parsed luckdraw list
 * to the activity's messageHandler as message 1. Identity or expired-token codes wipe the stored
 * uId, token and login flag and open the login screen, and any other code or a network failure
 * shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetLuckList;
import cn.zenvinex.yiliaoq.domain.LuckDraw;
import cn.zenvinex.yiliaoq.net.HttpCallback;

import java.util.List;

class LuckListCallback extends HttpCallback{
	LuckListCallback(LuckActivity act){
		this.activity = act;
	}
	final LuckActivity activity; 
	
	@Override
	public void onSuccess(String res) {
		GetLuckList getluck = MyApplication.gson.fromJson(res,GetLuckList.class);
		
		if (activity.getResources().getString(R.string.service_successde)
				.equals(getluck.code)) {
			List<LuckDraw> luckDraws = getluck.luckdraw;
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = luckDraws;
			// handleMessage is called directly, so the list update runs at once on whatever thread
			// delivered this callback instead of being queued on the handler's looper.
			activity.messageHandler.handleMessage(msg);
			
		}else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getluck.code) ||
				activity.getResources().getString(R.string.error_Indentify_wrong).equals(getluck.code) ||
				activity.getResources().getString(R.string.err_token_outdata).equals(getluck.code)){
			Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
			Intent int1 = new Intent(activity,LoginActivity.class);
			// Each key is committed separately before LoginActivity starts, so the login screen
			// opens with no stored session.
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
