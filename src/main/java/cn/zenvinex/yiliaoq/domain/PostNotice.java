package cn.zenvinex.yiliaoq.domain;

public class PostNotice {

	private String uid;
	private String cid;
	private String appname;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
