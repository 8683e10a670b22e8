/*
 * Handles the update-check reply: the body is parsed with the shared Gson into GetUpdateVersion
 * and its code is matched against string resources. On success the update flag decides what is
 * cached under the UpdateVersionJson preference and which Message reaches the activity's handler.
 * Three session error codes clear the login prefs and open LoginActivity, and other codes only
 * show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class AboutUpdateCallback extends HttpCallback {
	final AboutActivity activity;

	AboutUpdateCallback(AboutActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String response) {
		GetUpdateVersion updateVersion=MyApplication.gson.fromJson(response,
				GetUpdateVersion.class);
		if(activity.getString(R.string.service_successde).equals(updateVersion.code)){
			Message m=Message.obtain();
			// Update "0" caches an empty string and sends what=2 with no obj; "1" caches the raw
			// response string and sends what=1 with the parsed object as obj.
			if("0".equals(updateVersion.update)){
				MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson","").commit();
				m.what=2;}
			else if("1".equals(updateVersion.update)){
				MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson",response).commit();
				m.what=1;
				m.obj=updateVersion;}
			// handleMessage is called directly, so it runs on this callback's thread rather than
			// through the handler's queue; any other update value still delivers m with what 0.
			activity.handler.handleMessage(m);}
		else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(updateVersion.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(updateVersion.code)||activity.getResources().getString(R.string.err_token_outdata).equals(updateVersion.code)){
			AppUtil.showToastOnUiThread("请重新登录！");
							Intent logIntent=new Intent(activity,LoginActivity.class);
							MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
							MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
							MyApplication.getInstance().prefsEditor.putString("token", "").commit();
							activity.startActivity(logIntent);
							activity.finish();}
		else if(activity.getResources().getString(R.string.error_packageName_not_exist).equals(updateVersion.code)){
			AppUtil.showToastOnUiThread("应用名称错误！");}
		else{
			AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));}
	}
	
}
