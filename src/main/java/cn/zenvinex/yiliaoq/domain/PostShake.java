package cn.zenvinex.yiliaoq.domain;

public class PostShake {

	private String uid;
	private String ldid;
	private String appname;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setLdid(String ldid) {
		this.ldid = ldid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
