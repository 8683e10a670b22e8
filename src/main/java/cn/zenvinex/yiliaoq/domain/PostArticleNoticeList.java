/*
 * Holds a user id, an app name and an articledt string behind getters and setters.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostArticleNoticeList {

	/**
	 * uid is an int here, unlike the String uid in the neighbouring request classes, so an unset
	 * uid reads as 0.
	 */
	private int uid;
	private String appname;
	private String articledt;
	public String getAppname() {
		return appname;
	}
	public String getArticledt() {
		return articledt;
	}
	public int getUid() {
		return uid;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public void setArticledt(String articledt) {
		this.articledt = articledt;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
}
