package cn.zenvinex.yiliaoq.domain;

public class PostLink {

	private String uid;
	private String url;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
