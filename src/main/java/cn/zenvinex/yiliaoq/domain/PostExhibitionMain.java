package cn.zenvinex.yiliaoq.domain;

public class PostExhibitionMain {

	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
