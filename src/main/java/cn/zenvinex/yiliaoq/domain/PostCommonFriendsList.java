/*
 * Holds a single ownid string behind one getter and one setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostCommonFriendsList {

	private String ownid;

	public String getOwnid() {
		return ownid;
	}

	public void setOwnid(String ownid) {
		this.ownid = ownid;
	}
}
