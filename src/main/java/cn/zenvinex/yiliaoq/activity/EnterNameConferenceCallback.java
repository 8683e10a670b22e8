/*
 * Handles the conference-info reply for EnternameActivity, parsed into GetMyConferenceList. On the
 * success code the whole parsed object is passed as the obj of a what=2 Message to the activity
 * handler, which shows the first conference's title, day and area. Three session error codes
 * toast, blank uId and token, set isLogin false and open LoginActivity. Network failures and other
 * codes toast an error string.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class EnterNameConferenceCallback extends HttpCallback {
	final EnternameActivity activity;

	EnterNameConferenceCallback(EnternameActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String response) {
		GetMyConferenceList  myconferenceInfo=MyApplication.gson.fromJson(response, GetMyConferenceList.class);
		if(activity.getResources().getString(R.string.service_successde).equals(myconferenceInfo.code)){
			Message m=Message.obtain();
			m.what=2;
    		m.obj=myconferenceInfo;
    		// Invoked directly, not queued, so the handler runs synchronously on this callback's
    		// thread.
    		activity.handler.handleMessage(m);}
		else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(myconferenceInfo.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(myconferenceInfo.code)||activity.getResources().getString(R.string.err_token_outdata).equals(myconferenceInfo.code)){
    		AppUtil.showToastOnUiThread("请重新登录！");
							Intent logInIntent=new Intent(activity,LoginActivity.class);	
							MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
							MyApplication.getInstance().prefsEditor.putBoolean("isLogin" , false).commit();
							MyApplication.getInstance().prefsEditor.putString("token", "").commit();
							activity.startActivity(logInIntent);
							activity.finish();}
		else{
			AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));}
	}
	
}
