/*
 * Handles the HTTP reply for the live list by parsing the JSON into GetLive and acting on its
 * code. Code "0" passes the live list to the fragment's handler as message 1 and attaches the
 * search watcher. Codes 1203, 1003 and 9999 clear the saved login state and open the login screen.
 * Any other code, or any exception while parsing, shows a data error toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.GetLive;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class LiveListCallback extends HttpCallback {
	final LivelistFragment fragment;

	LiveListCallback(LivelistFragment livelistFragment) {
		this.fragment = livelistFragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.context, "网络异常", 0).show();
	}

	@Override
	public void onSuccess(String t) {
		try {
			// A parse failure or a null code throws here and lands in the catch below, so it shows
			// the same toast as an unknown code.
			GetLive getLivelist = MyApplication.gson.fromJson(t,
					GetLive.class);
			if (getLivelist.code.equals("0")) {
				// LivelistHandler acts only on what 1, and there it expects obj to be a List or
				// null.
				Message message = new Message();
				message.what = 1;
				message.obj = getLivelist.live;
				fragment.handler.sendMessage(message);
				fragment.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
			//请重新登陆
			} else if ("1203".equals(getLivelist.code)
					|| "1003".equals(getLivelist.code)
					|| "9999".equals(getLivelist.code)) {
				Toast.makeText(fragment.context, "请重新登录！", 0).show();
				Intent intent2 = new Intent(fragment.context,
						LoginActivity.class);
				// uId, isLogin and token are each reset and committed before the login screen
				// opens, so the stored session reads as logged out.
				MyApplication.getInstance().prefsEditor.putString("uId", "")
						.commit();
				MyApplication.getInstance().prefsEditor
						.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "")
						.commit();
				fragment.startActivity(intent2);
				((NewMeetingActivity) fragment.context).finish();
			} else {
				Toast.makeText(fragment.context, "数据异常", 0).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(fragment.context, "数据异常", 0).show();
		}
	}

}
