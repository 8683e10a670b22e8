package cn.zenvinex.yiliaoq.domain;

public class PostUpdateVersion {

	private String uid;
	private String appname;
	private String version;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
