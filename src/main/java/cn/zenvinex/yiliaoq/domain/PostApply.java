package cn.zenvinex.yiliaoq.domain;

public class PostApply {

	private String uid;
	private String cid;
	private String name;
	private String phone;
	private String org;
	private String email;
	private String content;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
