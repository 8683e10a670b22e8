/*
 * Stand-in for the WeChat SDK's media message (WXMediaMessage), obfuscated name com.tencent.b.b.e.d.
 */
package com.tencent.b.b.e;

public class d {
	/** media object */
	public c e;
	/** thumbnail data */
	public byte[] d;
}
