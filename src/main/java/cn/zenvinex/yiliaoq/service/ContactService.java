package cn.zenvinex.yiliaoq.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.ContactPhone;
import cn.zenvinex.yiliaoq.domain.GetUploadContact;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.net.TaskExecutor;
import cn.zenvinex.yiliaoq.util.ContactReader;

import java.util.List;

/**
 * 读取手机通讯录并上传到服务器
 */
public class ContactService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				List<ContactPhone> contacts = new ContactReader(ContactService.this).loadContacts();
				new ApiRequest("http://www.server.example/med/api/contact/upload", contacts,
						new HttpCallback() {
							@Override
							public void onSuccess(String response) {
								GetUploadContact result = MyApplication.gson.fromJson(response,
										GetUploadContact.class);
								Log.i("ContactService", "uploaded: " + result.count);
								stopSelf();
							}

							@Override
							public void onFailure() {
								stopSelf();
							}
						}).post();
			}
		});
		return START_NOT_STICKY;
	}
}
