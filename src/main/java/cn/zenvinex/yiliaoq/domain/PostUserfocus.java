package cn.zenvinex.yiliaoq.domain;

public class PostUserfocus {

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}
}
