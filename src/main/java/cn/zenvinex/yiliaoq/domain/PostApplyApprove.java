/*
 * Pairs a user id with an apl_id. Both are private strings, each with one getter and one setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostApplyApprove {

	private String uid;
	private String apl_id;
	public String getApl_id() {
		return apl_id;
	}
	public String getUid() {
		return uid;
	}
	public void setApl_id(String apl_id) {
		this.apl_id = apl_id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
