package cn.zenvinex.yiliaoq.domain;

public class PostOwnId {

	private String ownid;

	public void setOwnid(String ownid) {
		this.ownid = ownid;
	}
}
