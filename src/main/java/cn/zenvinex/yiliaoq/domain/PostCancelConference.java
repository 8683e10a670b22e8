package cn.zenvinex.yiliaoq.domain;

public class PostCancelConference {

	private String uid;
	private String cid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
