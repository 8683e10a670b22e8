/*
 * Parses a calendar-list response for RemindarFragment and routes it by its code field. Code "0"
 * hands the concalendar list to the fragment's handler as message 1. Three listed codes clear the
 * stored login and open LoginActivity, and any other code shows a data error toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetFirstCalendar;
import cn.zenvinex.yiliaoq.net.HttpCallback;

import java.util.List;

class RemindarCallback extends HttpCallback {
	final RemindarFragment fragment;

	RemindarCallback(RemindarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String data) {
		GetFirstCalendar gsonData = MyApplication.gson.fromJson(data,
				GetFirstCalendar.class);
		if ("0".equals(gsonData.code)) {
			List<Concalendar> concalendar = gsonData.concalendar;
			Message msg = Message.obtain();
			msg.what = 1;
			// The list itself, possibly null, becomes msg.obj, and RemindarHandler treats null the
			// same as an empty list.
			msg.obj = concalendar;
			fragment.handler.sendMessage(msg);

		} else if ("1203".equals(gsonData.code) || "1003".equals(gsonData.code)
				|| "9999".equals(gsonData.code)) {
			Toast.makeText(fragment.activity, "请重新登录！", Toast.LENGTH_SHORT)
					.show();
			Intent i = new Intent(fragment.activity, LoginActivity.class);
			// uId and token are blanked rather than removed, and isLogin is set false, all before
			// the login screen starts.
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			fragment.startActivity(i);
		} else {
			Toast.makeText(fragment.activity, "数据异常", Toast.LENGTH_SHORT).show();
		}
	}
}
