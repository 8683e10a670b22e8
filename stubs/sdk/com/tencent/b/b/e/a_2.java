/*
 * Stand-in for the WeChat SDK's SendMessageToWX, obfuscated name com.tencent.b.b.e.a_2, holding its
 * request a_3 (SendMessageToWX.Req).
 */
package com.tencent.b.b.e;

public class a_2 {

	public static class a_3 {
		/** transaction */
		public String a;
		/** message */
		public d c;
		/** scene, 0 = chat */
		public int d_3;
	}
}
