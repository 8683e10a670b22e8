package cn.zenvinex.yiliaoq.domain;

public class PostShowUid {

	private String show_id;

	public void setShow_id(String show_id) {
		this.show_id = show_id;
	}
}
