package cn.zenvinex.yiliaoq.domain;

public class PostLive {

	private String cid;
	private String keyword;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
