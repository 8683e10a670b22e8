package cn.zenvinex.yiliaoq.domain;

public class PostConApply {

	private String uid;
	private String cid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
