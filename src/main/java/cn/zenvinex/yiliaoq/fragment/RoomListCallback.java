/*
 * Handles the reply to the room-list request. A failure shows a toast, and a reply parsed into
 * GetCalendarRoomList is routed by its code.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.GetCalendarRoomList;
import cn.zenvinex.yiliaoq.domain.MeetingRoom;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class RoomListCallback extends HttpCallback {
	final CalenderFirstFragment fragment;

	RoomListCallback(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String response) {
		GetCalendarRoomList result = MyApplication.gson.fromJson(response, GetCalendarRoomList.class);
		if ("0".equals(result.code)) {
			// Code "0" wraps each room name in a new MeetingRoom and appends it to fragment.rooms.
			// Earlier entries are kept, so a second successful reply adds its names again.
			for (String r : result.room) {
				MeetingRoom item = new MeetingRoom();
				item.rName = r;
				fragment.rooms.add(item);
			}
		} else if ("1203".equals(result.code) || "1003".equals(result.code) || "9999".equals(result.code)) {
			// The three listed codes clear uId and token, set isLogin false, open LoginActivity
			// and finish the host, which must be a NewMeetingActivity. Other codes show a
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
