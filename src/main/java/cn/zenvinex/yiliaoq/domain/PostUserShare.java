package cn.zenvinex.yiliaoq.domain;

public class PostUserShare {

	private String uid;
	private String type;
	private String relid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRelid(String relid) {
		this.relid = relid;
	}
}
