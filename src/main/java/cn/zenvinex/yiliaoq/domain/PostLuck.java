package cn.zenvinex.yiliaoq.domain;

public class PostLuck {

	private int uid;
	private int cid;
	private int showid;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setShowid(int showid) {
		this.showid = showid;
	}
}
