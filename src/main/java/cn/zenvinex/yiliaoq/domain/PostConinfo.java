package cn.zenvinex.yiliaoq.domain;

public class PostConinfo {

	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
