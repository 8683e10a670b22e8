package cn.zenvinex.yiliaoq.domain;

public class PostInformationDetail {

	private int uid;
	private String infoid;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
}
