/*
 * Holds an acting uid and a target to_uid, both strings, each with one getter and one setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostCancelFocus {

	private String uid;
	private String to_uid;
	public String getTo_uid() {
		return to_uid;
	}

	public String getUid() {
		return uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
