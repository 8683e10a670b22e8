/*
 * Handles the job-detail reply for EmplyeeDetailActivity: the body is parsed into GetJobDetail and
 * its code is checked against string resources. On success the contained Job is wrapped in a
 * what=1 Message and passed to the activity handler, which fills the detail views. Three session
 * error codes clear uId, isLogin and token and switch to LoginActivity, and failures and other
 * codes show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetJobDetail;
import cn.zenvinex.yiliaoq.domain.Job;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class EmployeeDetailCallback extends HttpCallback {
	final EmplyeeDetailActivity activity;

	EmployeeDetailCallback(EmplyeeDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String response) {
		GetJobDetail jobDetail=MyApplication.gson.fromJson(response,
				GetJobDetail.class);
		if(activity.getResources().getString(R.string.service_successde).equals(jobDetail.code)){
    		Job job=jobDetail.job;
    		Message m=Message.obtain();
    		m.what=1;
    		m.obj=job;
    		// handleMessage is invoked directly rather than sent, so the view updates run on
    		// whatever thread delivers this callback.
    		activity.handler.handleMessage(m);}
    	else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(jobDetail.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(jobDetail.code)||activity.getResources().getString(R.string.err_token_outdata).equals(jobDetail.code)){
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
