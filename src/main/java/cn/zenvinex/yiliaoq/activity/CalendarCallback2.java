/*
 * Handles the server reply for CanlendarSeconActivity's calendar request. The body is parsed with
 * Gson into GetFirstCalendar. A success code passes the calendar data to the activity's handler.
 * Any of three identity or token error codes sends the user to LoginActivity, and any other code
 * shows data_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetFirstCalendar;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CalendarCallback2 extends HttpCallback {
	final CanlendarSeconActivity activity;
	CalendarCallback2(CanlendarSeconActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		//弹出Toast消息
		Toast.makeText(activity,
				activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String s) {
        GetFirstCalendar gjcalendar = MyApplication.gson.fromJson(s,
                GetFirstCalendar.class);
        if (activity.getResources().getString(R.string.service_successde)
                .equals(gjcalendar.code)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = gjcalendar.concalendar;
            // handleMessage is called directly rather than sent, so the handler runs at once on
            // the thread that delivered this callback; what 1 marks the calendar result.
            activity.handler.handleMessage(message);

        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(gjcalendar.code) ||
                activity.getResources().getString(R.string.error_Indentify_wrong).equals(gjcalendar.code) || activity.getResources().getString(R.string.err_token_outdata).equals(gjcalendar.code)) {
            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            // Only the stored uId is blanked before the login screen opens; this activity is left
            // running.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
	}
}
