package cn.zenvinex.yiliaoq.domain;

public class PostUpdateUser {

	private String uid;
	private String name;
	private String gender;
	private String org;
	private String dept;
	private String position;
	private String title;
	private String email;
	private String school;
	private String desc;
	private String fcs_id;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFcs_id(String fcs_id) {
		this.fcs_id = fcs_id;
	}
}
