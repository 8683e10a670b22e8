/*
 * Handles the published-meetings response for MyMeetingActivity. It parses GetPublishconf and, on
 * the success code, queues publishconf as message 2 on the activity's handler, the same handler
 * MeetingCourtsCallback posts to with its own number. The three identity or token error codes
 * clear the stored session, open LoginActivity and finish the activity. Toasts go through
 * ToastUtil with the activity as context.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPublishconf;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

/**
 * 我的会议发布的会议
 */
class MeetingPublishConfCallback extends HttpCallback {
	final MyMeetingActivity meetingActivity;

	MeetingPublishConfCallback(MyMeetingActivity activity) {
		meetingActivity = activity;
	}

	@Override
	public void onFailure() {
			ToastUtil.showToast(meetingActivity, meetingActivity.getString(R.string.net_error));
 
	}

	@Override
	public void onSuccess(String jsonString) {

		GetPublishconf db = MyApplication.gson.fromJson(jsonString, GetPublishconf.class);
		if ( meetingActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
		  
			
			Message message=new Message();
     		// The number is fixed at 2, so a MeetingCourtsCallback built with messageWhat 2 would
     		// reach the same handler branch.
     		message.what =2;
     		message.obj=db.publishconf;
     		meetingActivity.handler.sendMessage(message);

			// 身份或令牌失效
		}else if(meetingActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
					||meetingActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
					||meetingActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){
				ToastUtil.showToast(meetingActivity, "\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
				
				Intent intent=new Intent(meetingActivity,LoginActivity.class);
				// After these commits uId and token are empty and isLogin is false.
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
				meetingActivity.startActivity(intent);
				meetingActivity.finish();
				
			}
		
		else{
			// Any other code, null included, only shows the data-error
			// toast.
			ToastUtil.showToast(meetingActivity, meetingActivity.getString(R.string.data_error));
		}

	}

}
