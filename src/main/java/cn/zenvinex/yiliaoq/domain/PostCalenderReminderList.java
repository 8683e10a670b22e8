/*
 * Pairs an int user id with a string cid. An unset uid reads as 0.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostCalenderReminderList {

	private int uid;
	private String cid;
	
	public String getCid() {
		return cid;
	}

	public int getUid() {
		return uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
