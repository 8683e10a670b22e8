package cn.zenvinex.yiliaoq.domain;

public class PostConorg {

	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
