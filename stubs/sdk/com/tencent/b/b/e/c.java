/*
 * Stand-in for the WeChat SDK's image object (WXImageObject), obfuscated name com.tencent.b.b.e.c.
 */
package com.tencent.b.b.e;

public class c {
	/** image URL */
	public String c;
}
