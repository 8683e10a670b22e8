package cn.zenvinex.yiliaoq.domain;

public class PostResetPassword {

	private String phone;
	private String identify;
	private String pwd;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
