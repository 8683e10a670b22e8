package cn.zenvinex.yiliaoq.domain;

public class PostMyConferenceList {

	private String uid;
	private String appname;
	private String cid;
	private String keyword;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
