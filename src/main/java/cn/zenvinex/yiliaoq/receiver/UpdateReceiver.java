/*
 * Each received broadcast stores its context and starts one background checker thread, unless one
 * is still alive. That thread posts what=1 to UpdateHandler every six hours while the
 * UpdateVersionJson preference is non-empty.
 */
package cn.zenvinex.yiliaoq.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.zenvinex.yiliaoq.MyApplication;

@SuppressLint("HandlerLeak")
public class UpdateReceiver extends BroadcastReceiver {
	
	Context context;
	Handler handler = new UpdateHandler(this);
	/**
	 * Static so every receiver instance in the process sees the same thread, which keeps one
	 * checker running.
	 */
	static Thread checkerThread;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		UpdateChecker runnable = new UpdateChecker();
		if (checkerThread == null || !checkerThread.isAlive()) {
			checkerThread = new Thread(runnable);
			checkerThread.start();
		}
	}

	class UpdateChecker implements Runnable {

		@Override
		public void run() {
			while(true){
			try {
				// A fresh Message each pass, since a Message still queued cannot be sent again.
				Message message = new Message();
				message.what = 1;
				// 启动时的版本检查（CheckVersionService）查到新版本才提示
				if (!TextUtils.isEmpty(MyApplication.getInstance().prefs.getString("UpdateVersionJson", ""))) {
					handler.sendMessage(message);
				}
				// 每6小时检测一次 
				Thread.sleep(1000 * 60 * 60 * 6);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			}
		}
	}

}
