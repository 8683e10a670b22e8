package cn.zenvinex.yiliaoq.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.domain.PostUpdateVersion;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 启动时查询新版本，有更新时把结果存到 UpdateVersionJson（NewMeetingActivity 据此弹出更新框）
 */
public class CheckVersionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PostUpdateVersion post = new PostUpdateVersion();
		post.setUid(MyApplication.getInstance().prefs.getString("uId", ""));
		try {
			post.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		post.setAppname(getString(R.string.app_name) + "_A");
		new ApiRequest("http://www.app-server.example/med/api/common/version/check", post,
				new HttpCallback() {
					@Override
					public void onSuccess(String response) {
						GetUpdateVersion updateVersion = MyApplication.gson.fromJson(response,
								GetUpdateVersion.class);
						if (getString(R.string.service_successde).equals(updateVersion.code)) {
							if ("0".equals(updateVersion.update)) {
								MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson", "").commit();
							} else if ("1".equals(updateVersion.update)) {
								MyApplication.getInstance().prefsEditor.putString("UpdateVersionJson", response).commit();
							}
						}
						stopSelf();
					}

					@Override
					public void onFailure() {
						stopSelf();
					}
				}).post();
		return START_NOT_STICKY;
	}
}
