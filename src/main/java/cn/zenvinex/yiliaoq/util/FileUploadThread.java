/*
 * Uploads one file on this background thread and hands the server's response to the handler as a
 * message with what 1 and the result string in obj.
 */
package cn.zenvinex.yiliaoq.util;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.net.FileUploader;

import java.io.File;

/**
 * 文件上传线程类
 */
public class FileUploadThread extends Thread {

    private String url;

    private String filePath;

    private Handler handler;

    public FileUploadThread(String url, String filePath, Handler handler) {
        this.url = url;
        this.filePath = filePath;
        this.handler = handler;
    }

    /**
     * 上传文件到server
     */
    private void uploadFile() {
        String result = FileUploader.uploadFile(new File(filePath), url);
        // A null result sends no message, so the handler hears nothing when the upload yields no
        // response.
        if (result != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        uploadFile();
    }
}
