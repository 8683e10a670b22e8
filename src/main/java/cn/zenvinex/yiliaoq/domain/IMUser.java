package cn.zenvinex.yiliaoq.domain;

public class IMUser {

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}
}
