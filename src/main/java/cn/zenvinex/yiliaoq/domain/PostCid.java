package cn.zenvinex.yiliaoq.domain;

public class PostCid {

	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
