/*
 * Pairs a uid with a keyword string, each exposed through one getter and one setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostEmplyee {

	private String uid;
	private String keyword;
	public String getKeyword() {
		return keyword;
	}

	public String getUid() {
		return uid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
