/*
 * Pairs a user id with an app name. Both are private strings, each with one getter and one setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostAppName {

	private String uid;
	private String appname;
	public String getAppname() {
		return appname;
	}
	public String getUid() {
		return uid;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
