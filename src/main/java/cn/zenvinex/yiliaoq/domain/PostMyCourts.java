package cn.zenvinex.yiliaoq.domain;

public class PostMyCourts {

	private String uid;
	private String localuid;
	private String appname;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setLocaluid(String localuid) {
		this.localuid = localuid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
