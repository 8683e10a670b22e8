package cn.zenvinex.yiliaoq.domain;

public class PostWelcomeHospital {

	private String appname;
	private String key;

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
