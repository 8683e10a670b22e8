/*
 * Receives completion messages from the image download. When the viewer's displayMode counter
 * reaches exactly 1, it toasts the absolute path of the downloader's directory.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 下载或存储完成的回调
 */
class IconSaveHandler extends Handler {
	final ViewIconActivity activity;

	IconSaveHandler(ViewIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int data = msg.what;
		// Each message adds its what value to the counter; for example, a message with what 1 on a
		// count of 0 gives 1 and shows the toast.
		activity.displayMode += data;
		String savePath = activity.downloader.getDownloadDir().getAbsolutePath();
		if (activity.displayMode == 1) {
			Toast.makeText(activity, "保存成功,保存在：" + savePath, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
