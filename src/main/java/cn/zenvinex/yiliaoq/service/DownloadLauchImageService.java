package cn.zenvinex.yiliaoq.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.util.AppConstants;
import cn.zenvinex.yiliaoq.util.CodedDownloader;

/**
 * 下载启动页图片（extra downUrl），完成后记下本地路径 launchUrl 和 launchDownloaded
 */
public class DownloadLauchImageService extends Service {

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				MyApplication.getInstance().prefsEditor.putString("launchUrl", (String) msg.obj).commit();
				MyApplication.getInstance().prefsEditor.putBoolean("launchDownloaded", true).commit();
			}
			stopSelf();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("downUrl");
		new Thread() {
			@Override
			public void run() {
				new CodedDownloader(handler, 1, AppConstants.launchImageFile).download(url);
			}
		}.start();
		return START_NOT_STICKY;
	}
}
