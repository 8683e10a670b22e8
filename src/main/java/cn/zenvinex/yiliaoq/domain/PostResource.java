package cn.zenvinex.yiliaoq.domain;

public class PostResource {

	private String uid;
	private String type;
	private String keyword;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
