package cn.zenvinex.yiliaoq.domain;

public class PostPublishconf {

	private String uid;
	private String appname;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
