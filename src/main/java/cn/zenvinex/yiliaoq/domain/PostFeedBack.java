package cn.zenvinex.yiliaoq.domain;

public class PostFeedBack {

	private String uid;
	private String name;
	private String info;
	private String version;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
