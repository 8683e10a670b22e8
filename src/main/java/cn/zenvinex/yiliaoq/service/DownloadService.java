package cn.zenvinex.yiliaoq.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import cn.zenvinex.yiliaoq.R;

import cn.zenvinex.yiliaoq.util.Downloader;

import java.io.File;

/**
 * 下载新版本安装包（extra downloadurl），下载时显示通知，下载完成后打开安装界面
 */
public class DownloadService extends Service {
	private Downloader downloader;
	private File apkFile;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				stopSelf();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("downloadurl");
		downloader = new Downloader(handler);
		apkFile = new File(downloader.getDownloadDir(), downloader.getFileName(url));
		// 下载中的通知
		Notification notification = new Notification(R.drawable.ic_launcher, "正在下载新版本", System.currentTimeMillis());
		notification.contentView = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
		// download 会先连一次网络，不能在主线程
		new Thread() {
			@Override
			public void run() {
				downloader.download(url);
			}
		}.start();
		return START_NOT_STICKY;
	}
}
