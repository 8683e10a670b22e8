package cn.zenvinex.yiliaoq.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.util.AppConstants;
import cn.zenvinex.yiliaoq.util.CodedDownloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载引导页图片（extra downImags，以 | 分隔），全部完成后把本地路径以 | 连接存到 welcomeImgsUrl，并记下 guideDownloaded
 */
public class DownloadWelcomeImgService extends Service {
	private int total;
	private List<String> paths = new ArrayList<String>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			paths.add((String) msg.obj);
			if (paths.size() == total) {
				if (!paths.contains(null)) {
					MyApplication.getInstance().prefsEditor.putString("welcomeImgsUrl", TextUtils.join("|", paths)).commit();
					MyApplication.getInstance().prefsEditor.putBoolean("guideDownloaded", true).commit();
				}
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
		final List<String> urls = Arrays.asList(intent.getStringExtra("downImags").split("\\|"));
		total = urls.size();
		paths.clear();
		new Thread() {
			@Override
			public void run() {
				new CodedDownloader(handler, 2, AppConstants.welcomeImageFile).downloadAll(urls);
			}
		}.start();
		return START_NOT_STICKY;
	}
}
