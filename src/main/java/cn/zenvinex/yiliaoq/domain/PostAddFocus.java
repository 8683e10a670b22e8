/*
 * Holds the fields for a follow action: the acting uid, the target to_uid and folw_type. All are
 * strings behind getters and setters.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostAddFocus {

	private String uid;
	private String to_uid;
	private String folw_type;
	public String getFolw_type() {
		return folw_type;
	}
	public String getTo_uid() {
		return to_uid;
	}
	public String getUid() {
		return uid;
	}
	public void setFolw_type(String folw_type) {
		this.folw_type = folw_type;
	}
	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
