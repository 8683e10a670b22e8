/*
 * Logs throwables at error level under a fixed tag, gated by a level set to 5.
 */
package cn.zenvinex.yiliaoq.util;

import android.util.Log;

public class LogUtils {

	private static String	logTag		= "applog";
	private static int		logLevel	= 5;
	private static long		lastLogTime	= 0L;
	private static final Object lock = new Object();
	
	public static void logError(Throwable th) {
		if (logLevel >= 5) {

			Log.e(logTag, "", th);
		}

	}

}
