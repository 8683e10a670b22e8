package cn.zenvinex.yiliaoq;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ReceiveMessageListener implements RongIM.OnReceiveMessageListener {
	final MyApplication app;

	ReceiveMessageListener(MyApplication app) {
			this.app = app;
	}

	@Override
	public void onReceived(RongIMClient.Message message, int count) {
		this.app.getSharedPreferences(MyApplication.prefsName,Context.MODE_PRIVATE).edit().putBoolean("rong_new_msg",true).commit();
		this.app.getSharedPreferences(MyApplication.prefsName,Context.MODE_PRIVATE).edit().putInt("rong_new_number",count).commit();
	}
}
