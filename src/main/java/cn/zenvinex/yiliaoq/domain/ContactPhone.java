package cn.zenvinex.yiliaoq.domain;

public class ContactPhone {

	private String id;
	private String name;
	private String phone;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
