package cn.zenvinex.yiliaoq.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs each download as one request on a three-thread pool and sends the handler a message with
 * what == 1 after each file is written.
 */
public class Downloader {

	/** 下载线程池 */
	private static Executor	executor	= Executors.newFixedThreadPool(3);
	private Handler		handler;

	/**
	 * 
	 * @param handler
	 *            文件下载完成后的回调handler，收到的message.what值为1
	 */
	public Downloader(Handler handler) {
		this.handler = handler;
	};

	/**
	 * 获取文件保存目录
	 */
	public File getDownloadDir() {
		// Files go to YLQ/download under the shared Pictures directory; returns null if that
		// directory cannot be created.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "YLQ/download");
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}
		return dir;
	}

	/**
	 * 下载文件
	 */
	public void download(String url) {
		try {
			// A file:// URL (a picture on the phone) gives a plain URLConnection, so none is cast
			// to HttpURLConnection; GET is the default method.
			URLConnection conn = new URL(url).openConnection();
			conn.setReadTimeout(5000);
			// This connection is used only to read Content-Length, which is -1 when the server
			// sends none.
			int totalLength = conn.getContentLength();
			String fileName = getFileName(url);
			File downloadDir = getDownloadDir();
			File destFile = new File(downloadDir, fileName);
			DownloadTask task = new DownloadTask(url, destFile.getAbsolutePath(), 0, totalLength, handler);
			executor.execute(task);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据URL获取下载的文件名
	 */
	public String getFileName(String url) {
		// Takes everything after the last slash, so any query string is kept, and a URL ending in
		// "/" gives an empty name.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 下载任务
	 */
	static class DownloadTask implements Runnable {
		private String	url;
		private String	filePath;
		private long	startOffset, totalLength;
		private Handler	handler;

		public DownloadTask(String url, String filePath, long offset, long totalLength, Handler handler) {
			this.url = url;
			this.filePath = filePath;
			this.startOffset = offset;
			this.totalLength = totalLength;
			this.handler = handler;
		}

		@Override
		public void run() {
			try {
				URLConnection conn = new URL(url).openConnection();
				// The range starts at startOffset so that the received bytes line up with the seek
				// below.
				conn.setRequestProperty("Range", "bytes=" + startOffset + "-");
				conn.setReadTimeout(5000);

				// Mode "rwd" writes each chunk's content to storage synchronously; an existing
				// file is cut to the written range, so no old bytes remain past it.
				RandomAccessFile randomAccessFile = new RandomAccessFile(new File(filePath), "rwd");
				InputStream in = null;
				try {
					randomAccessFile.seek(startOffset);

					in = conn.getInputStream();
					int hasRead = 0;
					byte[] buffer = new byte[1024 * 4];
					while ((hasRead = in.read(buffer)) != -1) {

						randomAccessFile.write(buffer, 0, hasRead);
					}
					randomAccessFile.setLength(randomAccessFile.getFilePointer());
				} finally {
					IoUtils.closeSilently(randomAccessFile);
					IoUtils.closeSilently(in);
				}
				// Sent only after the whole stream has been copied; on an IOException the handler
				// receives nothing.
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
