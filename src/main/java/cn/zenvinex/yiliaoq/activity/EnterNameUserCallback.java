/*
 * Handles the user-detail reply for EnternameActivity: the parsed GetUserDetailInformation is
 * stored on the activity as userDetail before any check, so it is kept even for error codes. On
 * success its user is copied to activity.user and a what=1 Message goes straight to the handler,
 * which calls fillUserInfo. Three session error codes blank only uId and open LoginActivity, and
 * other outcomes toast using Toast directly.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class EnterNameUserCallback extends HttpCallback {
	final EnternameActivity activity;

	EnterNameUserCallback(EnternameActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity,activity.getResources().getString(R.string.net_error),Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String response) {
		activity.userDetail=MyApplication.gson.fromJson(response, GetUserDetailInformation.class);
    	if(activity.getResources().getString(R.string.service_successde).equals(activity.userDetail.code)){
    		activity.user=activity.userDetail.user;
    		Message m=Message.obtain();
    		m.what=1;
    		// The Message has no obj: the handler reads the user from the activity fields set just
    		// above, so that assignment must come first.
    		activity.handler.handleMessage(m);}
    	else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(activity.userDetail.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(activity.userDetail.code)||activity.getResources().getString(R.string.err_token_outdata).equals(activity.userDetail.code)){
    		Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
							Intent logInIntent=new Intent(activity,LoginActivity.class);
							MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
							activity.startActivity(logInIntent);
							activity.finish();}
    	else{
    		Toast.makeText(activity,activity.getResources().getString(R.string.data_error),Toast.LENGTH_SHORT).show();}
	}
	
}
