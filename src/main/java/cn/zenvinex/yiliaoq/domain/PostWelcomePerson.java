package cn.zenvinex.yiliaoq.domain;

public class PostWelcomePerson {

	private String appname;
	private String phone;

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
