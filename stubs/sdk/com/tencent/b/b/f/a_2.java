/*
 * Stand-in for the WeChat SDK's API object (IWXAPI), under the obfuscated name the app uses
 * (com.tencent.b.b.f.a_2). WeChat is an outside app: a(appId) registers, a(req) records the request.
 */
package com.tencent.b.b.f;

public class a_2 {

	/** the app id registered, and the last request sent */
	public static String registeredAppId;
	public static com.tencent.b.b.e.a_2.a_3 lastReq;

	/** registerApp */
	public boolean a(String appId) {
		registeredAppId = appId;
		return true;
	}

	/** sendReq */
	public boolean a(com.tencent.b.b.e.a_2.a_3 req) {
		lastReq = req;
		return true;
	}
}
