/*
 * Stand-in for an obfuscated analytics agent, com.e.a.a_2 (an outside statistics service):
 * a(context) on resume, b(context) on pause; they do nothing here.
 */
package com.e.a;

import android.content.Context;

public class a_2 {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
