/*
 * Stand-in for the WeChat SDK's API factory (WXAPIFactory), under the obfuscated name the app uses
 * (com.tencent.b.b.f.c): a(context, appId) is createWXAPI.
 */
package com.tencent.b.b.f;

import android.content.Context;

public class c {

	public static a_2 a(Context context, String appId) {
		return new a_2();
	}
}
