package cn.zenvinex.yiliaoq.domain;

public class PostGuide {

	private String cid;
	private String type;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
