package cn.zenvinex.yiliaoq.domain;

public class PostHotSearch {

	private String uid;
	private String appname;
	private String type;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setType(String type) {
		this.type = type;
	}
}
