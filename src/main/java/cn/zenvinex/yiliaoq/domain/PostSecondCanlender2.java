package cn.zenvinex.yiliaoq.domain;

public class PostSecondCanlender2 {

	private String uid;
	private String calid;
	private String show_id;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCalid(String calid) {
		this.calid = calid;
	}

	public void setShow_id(String show_id) {
		this.show_id = show_id;
	}
}
