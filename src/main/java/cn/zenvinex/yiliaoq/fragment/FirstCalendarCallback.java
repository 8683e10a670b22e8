/*
 * Handles the reply to the fragment's first calendar request. A failure shows a toast. A reply
 * parsed into GetFirstCalendar is routed by its code, with the same logout path and data-error
 * toast as the other list callbacks.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.GetFirstCalendar;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class FirstCalendarCallback  extends HttpCallback {
	final CalenderFirstFragment fragment;

	FirstCalendarCallback(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result) {
		GetFirstCalendar calendar = MyApplication.gson.fromJson(result, GetFirstCalendar.class);
		if ("0".equals(calendar.code)) {
			// Code "0" wraps the parsed object in a pooled Message with what 1 and calls
			// handler.handleMessage directly. It therefore runs at once on this thread instead of
			// being queued.
			Message message = Message.obtain();
			message.what = 1;
			message.obj = calendar;
			fragment.handler.handleMessage(message);
		} else if ("1203".equals(calendar.code) || "1003".equals(calendar.code) || "9999".equals(calendar.code)) {
			// These codes clear uId and token and set isLogin false before LoginActivity starts.
			// The host cast that follows needs a NewMeetingActivity.
			Toast.makeText(fragment.context, "请重新登录！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(fragment.context, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor.putString("token", "").commit();
			fragment.startActivity(intent);
			((NewMeetingActivity) fragment.context).finish();
		} else {
			Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
		}
	}
}
