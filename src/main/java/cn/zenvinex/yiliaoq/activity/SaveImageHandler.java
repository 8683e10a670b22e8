/*
 * Reacts to messages for ViewPhotoActivity by adding msg.what to pageIndex and, when the total is
 * exactly 1, showing where the file was saved.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveImageHandler extends Handler {

    final ViewPhotoActivity activity;

    SaveImageHandler(ViewPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void handleMessage(Message msg) {
        activity.pageIndex += msg.what;
        // downloader must already be set here. SaveToPhoneThread assigns it before starting
        // the download.
        String path = activity.downloader.getDownloadDir().getAbsolutePath();
        // Example: from pageIndex 0 a message with what 1 gives 1 and shows the toast; a second
        // such message gives 2 and shows nothing.
        if (activity.pageIndex == 1) {
            Toast.makeText(activity, "保存成功,保存在：" + path, Toast.LENGTH_SHORT).show();
        }
    }
}
