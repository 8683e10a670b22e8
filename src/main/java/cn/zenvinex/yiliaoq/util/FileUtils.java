/*
 * Helpers for directory paths under external storage or the app cache, and for reading and writing
 * text or bytes. getDirPath uses the external root when storage is mounted and the internal cache
 * otherwise. It appends the given name and a separator, then creates the directory and returns
 * null if that fails.
 */
package cn.zenvinex.yiliaoq.util;

import android.os.Environment;

import cn.zenvinex.yiliaoq.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import com.nostra13.universalimageloader.utils.IoUtils;

public class FileUtils {

	public static final String		cacheRoot			=
																MyApplication.getInstance().getCacheDir().getAbsolutePath();

	public static String getDirPath(String dirPath) {
		StringBuilder pathBuilder = new StringBuilder();
		if (isSdCardMounted())
			pathBuilder.append(getSdRootPath());
		else
			pathBuilder.append(getInternalCachePath());
		// For 'cache' and an internal cache of '/c/' the result is '/c/cache/', so callers append
		// file names directly.
		String path = pathBuilder.append(dirPath).append(File.separator).toString();
		if (ensureDir(path)) {
			return path;
		}
		return null;
	}

	public static String getCachePath() {
		return getDirPath("cache");
	}

	public static String readText(String path, String name) {
		String result = null;
		File file;
		FileInputStream fis = null;
		StringBuffer sb = new StringBuffer();
		try {

			// Reads only while external storage is mounted, whatever the path; otherwise, or if
			// the file is missing or reading fails, the result is null. Line breaks are dropped.
			if (isSdCardMounted()) {
				file = new File(path + name);
				if (file.exists()) {
					fis = new FileInputStream(file);
					BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					result = sb.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeSilently(fis);
		}
		return result;
	}

	public static boolean writeString(String str, String destFilePath, boolean append) {
		// Uses the platform's default charset.
		return writeBytes(str.getBytes(), destFilePath, append);
	}

	public static boolean writeBytes(byte[] data, String path, boolean append) {
		boolean result = false;
		File file = new File(path);
		RandomAccessFile raf = null;
		try {
			if (file.exists()) {
				// Without append the file is recreated empty, so the seek to its end starts at 0
				// and the data replaces the old content.
				if (!append) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}
			if (!file.canWrite()) {
				return false;
			}

			raf = new RandomAccessFile(file, "rw");
			raf.seek(raf.length());
			raf.write(data);
			result = true;
		} catch (Exception e) {
			LogUtils.logError(e);
			result = false;
		} finally {
			IoUtils.closeSilently(raf);
		}

		return result;
	}

	public static boolean ensureDir(String path) {
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			return true;
		} else {
			return dir.mkdirs();
		}
	}

	public static String getSdRootPath() {
		// cacheRoot is itself an absolute path, so the whole internal cache path is nested beneath
		// the external storage root.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + cacheRoot + File.separator;
	}

	public static String getInternalCachePath() {
		File cacheDir = AppUtil.getAppContext().getCacheDir();
		return cacheDir == null ? null : cacheDir.getAbsolutePath() + "/";
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

}
