/*
 * Parses a meeting-courts response into GetMyCourts for MyMeetingActivity. On the success code the
 * partinconf list is queued on the activity's handler under the message number chosen at
 * construction, so one callback class can serve several requests that the handler tells apart by
 * what. Identity or token error codes clear the stored session and move to LoginActivity. Other
 * codes and network failure show toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyCourts;
import cn.zenvinex.yiliaoq.domain.Partionconf;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

/**
 *  我的会议会场请求
 */
class MeetingCourtsCallback extends HttpCallback {
	final MyMeetingActivity meetingActivity;
	/**
	 * Copied into message.what; the handler picks its action from this number.
	 */
	private final int messageWhat;
   

	MeetingCourtsCallback(MyMeetingActivity activity, int messageWhat) {
		meetingActivity = activity;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(meetingActivity.getResources().getString(R.string.net_error));
	} 

	@Override
	public void onSuccess(String jsonString) {

		GetMyCourts db = MyApplication.gson.fromJson(jsonString, GetMyCourts.class);
		if (meetingActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
	           //成功
			   
			List<Partionconf> data =db.partinconf;
			Message message = new Message();
			message.what = messageWhat;
			message.obj =data;
			// sendMessage queues the message, so the handler runs it later on its own looper
			// thread, not inside onSuccess.
			meetingActivity.handler.sendMessage(message);
			

		 
		} else {
		    if(meetingActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
					||meetingActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
					||meetingActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){
				
		    	AppUtil.showToastOnUiThread("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
				Intent intent=new Intent(meetingActivity,LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
				meetingActivity.startActivity(intent);
				// Finishing after starting LoginActivity keeps this screen off the back stack.
				meetingActivity.finish();
				
			}else{
			AppUtil.showToastOnUiThread(meetingActivity.getResources().getString(R.string.data_error));
			}

		}

	}

}
