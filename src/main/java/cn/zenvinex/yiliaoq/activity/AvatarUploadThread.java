/*
 * Background thread that decodes a sampled bitmap from a local path, saves it to cache, uploads
 * the cached file to a URL, and then hands the upload result to the activity on the UI thread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Bitmap;

import cn.zenvinex.yiliaoq.net.FileUploader;

import java.io.File;

/**
 * 图片上传线程
 * 
 */
class AvatarUploadThread extends Thread {
    final NameAuthentication nameAuthActivity;
    private final String imagePath;
    private final String uploadUrl;

    AvatarUploadThread(NameAuthentication activity,String path, String url) {

        nameAuthActivity = activity;
        imagePath = path;
        uploadUrl = url;
    }

    @Override
    public void run() {

        Bitmap bitmap = nameAuthActivity.decodeSampledBitmap(imagePath);
        String filePath = nameAuthActivity.saveBitmapToCache(bitmap);
        File file = new File(filePath);
        final String result = FileUploader.uploadFile(file, uploadUrl);
        // runOnUiThread passes the result back so onUploaded runs on the main thread, not on this
        // worker thread.
        nameAuthActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nameAuthActivity.onUploaded(result);
            }
        });
    }
}
