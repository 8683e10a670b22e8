/*
 * Each URL gets one task on a pool of three threads that all instances share. download reads the
 * content length on the calling thread, then queues a task that streams the body into a file in
 * dir named after the URL's last segment. If the URL is malformed or the length request fails,
 * nothing is queued and the handler gets no message.
 */
package cn.zenvinex.yiliaoq.util;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Works like Downloader, but saves into a caller-chosen directory and reports each file with the
 * caller's code as what and the file path as obj, or null as obj when its download failed.
 */
public class CodedDownloader {

	/** 下载线程池 */
	private static Executor	executor	= Executors.newFixedThreadPool(3);
	private Handler		handler;
	private int			resultCode;
	private File		dir;
	/**
	 * Holds the argument of the latest download call, which getFilePath reads; every call
	 * overwrites it, including each call made by downloadAll.
	 */
	private String		url;

	/**
	 * @param handler
	 *            文件下载完成后的回调handler，获取到message.obj值为下载后的文件路径，而msg.what的值为当前下载的唯一编码
	 * @param code
	 *            当前类实例请求的唯一编码
	 * @param dir
	 *            文件保存到dir下
	 */
	public CodedDownloader(Handler handler, int code, File dir) {
		this.handler = handler;
		this.dir = dir;
		this.resultCode = code;
	};

	/**
	 * 获取最近将要请求(URL)的文件储存路径。
	 * 
	 * @return 该文件保存路径
	 */
	public String getFilePath() {
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}
		return dir.getAbsolutePath() + "/" + getFileName(url);
	}

	/**
	 * 下载单个文件
	 */
	public void download(String url) {
		this.url = url;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(5000);
			conn.setRequestMethod("GET");
			// Reading the length sends the request; it is -1 when the server sends no
			// Content-Length, and the task then asks for an open-ended range.
			int totalLength = conn.getContentLength();
			conn.disconnect();
			String fileName = getFileName(url);
			File downloadDir = getDir();
			File destFile = new File(downloadDir, fileName);
			CodedDownloadTask task = new CodedDownloadTask(url, destFile.getAbsolutePath(), 0, totalLength, handler, resultCode);
			executor.execute(task);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载多个文件
	 */
	public void downloadAll(List<String> urls) {
		// Every URL gets its own task and message with the same code, so the handler can tell them
		// apart only by the path in obj.
		for (String url : urls) {
			download(url);
		}
	}

	/**
	 * 获取文件保存目录
	 */
	public File getDir() {
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}
		return dir;
	}

	/**
	 * 根据URL获取下载的文件名
	 */
	public String getFileName(String url) {
		// Takes everything after the last slash, so a query string stays in the name; a URL with
		// no slash is returned whole.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 下载任务
	 */
	static class CodedDownloadTask implements Runnable {
		private String	url;
		private String	filePath;
		private long	startOffset, totalLength;
		private int		resultCode;
		private Handler	handler;

		public CodedDownloadTask(String url, String filePath, long offset, long totalLength, Handler handler, int resultCode) {
			this.url = url;
			this.filePath = filePath;
			this.startOffset = offset;
			this.totalLength = totalLength;
			this.handler = handler;
			this.resultCode = resultCode;
		}

		@Override
		public void run() {
			RandomAccessFile randomAccessFile = null;
			InputStream in = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// With length 1000 the header is 'bytes=0-1000'; with -1 it is 'bytes=0-', asking
				// for the whole body.
				conn.setRequestProperty("Range", "bytes=" + startOffset + "-" + (totalLength >= 0 ? totalLength : ""));
				conn.setReadTimeout(5000);
				conn.setRequestMethod("GET");

				randomAccessFile = new RandomAccessFile(new File(filePath), "rwd");
				randomAccessFile.seek(startOffset);

				in = conn.getInputStream();
				int hasRead = 0;
				byte[] buffer = new byte[1024 * 4];
				while ((hasRead = in.read(buffer)) != -1) {
					randomAccessFile.write(buffer, 0, hasRead);
				}
				// Cuts the file to the bytes just written, so a longer file left under the same
				// name keeps no old tail.
				randomAccessFile.setLength(randomAccessFile.getFilePointer());
				if (randomAccessFile != null) {
					randomAccessFile.close();
				}
				if (in != null) {
					in.close();
				}
				Message msg = new Message();
				msg.what = resultCode;
				msg.obj = filePath;
				handler.sendMessage(msg);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// A failure keeps the same what but sends no obj, so the handler must check obj
				// for null.
				handler.sendEmptyMessage(resultCode);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(resultCode);
			} finally {
				IoUtils.closeSilently(randomAccessFile);
				IoUtils.closeSilently(in);
			}
		}
	}

}
