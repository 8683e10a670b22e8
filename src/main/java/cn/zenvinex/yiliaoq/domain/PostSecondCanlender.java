package cn.zenvinex.yiliaoq.domain;

public class PostSecondCanlender {

	private String uid;
	private int calid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCalid(int calid) {
		this.calid = calid;
	}
}
