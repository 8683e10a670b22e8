/*
 * Parses the guide response for ShiyituFragment through JsonParser and routes it by the integer
 * code. Code 0 sends the guide list to the handler as message 1. Three listed codes clear login
 * state and open LoginActivity, and other codes show a data error toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Guide;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.JsonParser;

class ShiyituCallback extends HttpCallback {
	final ShiyituFragment fragment;

	ShiyituCallback(ShiyituFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure() {
		Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String data) {
		JsonParser gsonData;
		try {
			gsonData = JsonParser.fromString(data);

			// The integer code is read again for each comparison, and in the else-if it is turned
			// into a string only to compare it against the code literals.
			if (gsonData.getInt("code") == 0) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = gsonData.getBeanList("guide", Guide.class);
				fragment.handler.sendMessage(msg);
			} else if ("1203".equals(gsonData.getInt("code")+"")||"1003".equals(gsonData.getInt("code")+"")
					||"9999".equals(gsonData.getInt("code")+"")) {
				Toast.makeText(fragment.activity, "请重新登录！", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(fragment.activity, LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "")
						.commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin",
						false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "")
						.commit();
				fragment.startActivity(i);
			}else{
				Toast.makeText(fragment.activity, "数据异常", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception from parsing or reading fields ends in the same data error toast as an
			// unknown code, after the stack trace is printed.
			e.printStackTrace();
			Toast.makeText(fragment.activity, "数据异常", Toast.LENGTH_SHORT).show();
		}
	}
}
