package cn.zenvinex.yiliaoq.domain;

public class PostConfirmCode {

	private String phone;
	private String identify;
	private String type;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setType(String type) {
		this.type = type;
	}
}
