/*
 * Handles the response of a calendar request for CanlendarSeconActivity. A network failure shows
 * the net_error toast; a reply is parsed into GetFirstCalendar and branched on its code. The
 * success code delivers concalendar as message 1 to the activity's handler. The codes
 * error_Identify_is_null, error_Indentify_wrong and err_token_outdata clear the saved login and
 * open LoginActivity, and any other code shows data_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetFirstCalendar;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 请求日历数据
 *
 */
class CalendarCallback extends HttpCallback {
	final CanlendarSeconActivity calendarActivity;

	CalendarCallback(CanlendarSeconActivity activity) {
		calendarActivity = activity;
	}

	@Override
	public void onFailure() {
		Toast.makeText(calendarActivity, calendarActivity.getResources().getString(R.string.net_error), 0).show();
	}

	@Override
	public void onSuccess(String jsonString) {
		GetFirstCalendar db = MyApplication.gson.fromJson(jsonString, GetFirstCalendar.class);
		// The resource string is the receiver of equals, so a null db.code fails every test and
		// ends in the data_error toast instead of throwing.
		if (calendarActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
				Message message=Message.obtain();
				message.what = 1;
				message.obj = db.concalendar;
				// handleMessage is called directly, so it runs synchronously on the thread that
				// called onSuccess.
				calendarActivity.handler.handleMessage(message);

		} else {

			if(calendarActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
					||calendarActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
					||calendarActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){
				
				Toast.makeText(calendarActivity, "\u8bf7\u91cd\u65b0\u767b\u5f55\uff01", 0).show();
				Intent intent=new Intent(calendarActivity,LoginActivity.class);
				// The three commits leave uId and token empty and isLogin false, so the stored
				// session reads as logged out before LoginActivity starts.
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
				calendarActivity.startActivity(intent);
				
			}else{
				
			Toast.makeText(calendarActivity, calendarActivity.getResources().getString(R.string.data_error), 0).show();
			}
			}

	}
}
