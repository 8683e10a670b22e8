package cn.zenvinex.yiliaoq;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongConnectCallback implements RongIMClient.ConnectCallback {
	final MyApplication app;

	public RongConnectCallback(MyApplication app) {
			this.app = app;
	}

	@Override
	public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
	}

	@Override
	public void onSuccess(String userid) {
		Log.i("rongyun","融云连接成功");
		RongIM.getInstance().setReceiveMessageListener(
				this.app.receiveListener);
	}
}
