package cn.zenvinex.yiliaoq.domain;

public class PostHasPhone {

	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
