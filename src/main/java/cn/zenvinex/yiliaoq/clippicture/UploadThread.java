/*
 * Background thread that downsamples and recompresses the saved crop into a new cache file,
 * uploads that file, then finishes the activity.
 */
package cn.zenvinex.yiliaoq.clippicture;

import android.graphics.Bitmap;

import cn.zenvinex.yiliaoq.net.FileUploader;

import java.io.File;

class UploadThread extends Thread {
	private final String imagePath;
	final ClipPictureActivity activity;
	private final String uploadUrl;

	UploadThread(ClipPictureActivity activity, String imagePath,
			String uploadUrl) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.uploadUrl = uploadUrl;
	}

	@Override
	public void run() {
		// Reads the crop file that onClick wrote before starting this thread.
		Bitmap bitmap = activity.loadScaledBitmap(imagePath);
		String filePath = activity.saveBitmapToCache(bitmap);
		FileUploader.uploadFile(new File(filePath), uploadUrl);
		// finish is called from this background thread after the upload call returns.
		activity.finish();
	}
}
