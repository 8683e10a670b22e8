package cn.zenvinex.yiliaoq.domain;

public class UserRegist {

	private String phone;
	private String pwd;
	private String name;
	private String org;
	private String fcs_id;
	private String lat;
	private String lng;
	private String appname;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public void setFcs_id(String fcs_id) {
		this.fcs_id = fcs_id;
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
