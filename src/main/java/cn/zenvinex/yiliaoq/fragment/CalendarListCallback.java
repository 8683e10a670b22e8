/*
 * Handles the reply to a calendar-list request for CalenderFirstFragment. A network failure shows
 * a toast. A successful reply is parsed with the application's Gson into GetCalList and then split
 * three ways on its code.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.GetCalList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 获取日期列表
 *
 */
class CalendarListCallback extends HttpCallback {

	final CalenderFirstFragment fragment;

	CalendarListCallback(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result) {
		GetCalList calList = MyApplication.gson.fromJson(result, GetCalList.class);
		// Code "0" copies title into dateText and cal into days, replacing the fragment's previous
		// values rather than merging them.
		if ("0".equals(calList.code)) {
			fragment.dateText = calList.title;
			fragment.days = calList.cal;
		} else if ("1203".equals(calList.code) || "1003".equals(calList.code) || "9999".equals(calList.code)) {
			// Any of the three listed codes logs the user out: uId and token are emptied, isLogin
			// is set false, LoginActivity starts and the host is finished. This needs
			// fragment.context to be a NewMeetingActivity, or the cast throws. Other codes show a
			// data-error toast.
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
