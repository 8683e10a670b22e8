package cn.zenvinex.yiliaoq.domain;

public class UserLogin {

	private String phone;
	private String pwd;
	private String identify;
	private String lat;
	private String lng;
	private String appname;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
