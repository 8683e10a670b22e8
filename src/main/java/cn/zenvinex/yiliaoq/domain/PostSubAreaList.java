package cn.zenvinex.yiliaoq.domain;

public class PostSubAreaList {

	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
