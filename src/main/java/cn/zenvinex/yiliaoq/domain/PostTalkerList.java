package cn.zenvinex.yiliaoq.domain;

public class PostTalkerList {

	private String cid;
	private String keywork;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setKeywork(String keywork) {
		this.keywork = keywork;
	}
}
