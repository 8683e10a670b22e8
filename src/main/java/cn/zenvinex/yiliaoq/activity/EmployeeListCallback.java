/*
 * Handles a job-list page reply for EmplyeeActivity, parsed into GetEmplyeeList. The what value is
 * supplied by whoever creates the callback, so one class serves both refresh and load-more;
 * EmployeeListHandler treats 10 as replace and 11 as append. On success the list is posted with
 * sendMessage, so it is handled on the handler's looper. Three session error codes clear uId,
 * isLogin and token and open LoginActivity, and other outcomes show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetEmplyeeList;
import cn.zenvinex.yiliaoq.domain.Job;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

class EmployeeListCallback extends HttpCallback {
	private final int messageWhat;
	final EmplyeeActivity activity;

	EmployeeListCallback(EmplyeeActivity activity, int messageWhat)	{
		this.activity=activity;
		this.messageWhat=messageWhat;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error)) ;
	}

	@Override
	public void onSuccess(String response) {
		GetEmplyeeList list=MyApplication.gson.fromJson(response, GetEmplyeeList.class);
		if(activity.getResources().getString(R.string.service_successde).equals(list.code)){
		    List<Job> job=list.job;
		    // obtainMessage ties the Message to this handler; list.job is passed as is, and the
		    // handler later calls size() on it.
		    Message msg=activity.handler.obtainMessage();
		    msg.what=messageWhat;
		    msg.obj=job;
			activity.handler.sendMessage(msg);}
		else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(list.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(list.code)||activity.getResources().getString(R.string.err_token_outdata).equals(list.code)){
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
