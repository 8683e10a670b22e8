package cn.zenvinex.yiliaoq.domain;

public class PostHostDetail {

	private int uid;
	private int cid;
	private int pid;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
