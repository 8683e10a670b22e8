/*
 * Turns about-screen messages into update feedback: what 1 shows the update dialog for the
 * GetUpdateVersion in obj, and what 2 shows an already-up-to-date toast; other codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.util.AppUtil;

class AboutHandler extends Handler {
	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				AppUtil.showUpdateDialog((GetUpdateVersion) msg.obj, activity);
				break;
			case 2:
				AppUtil.showToastOnUiThread("已是最新，无需更新！");
				break;

			default:
				break;
		}
		
	}
}
