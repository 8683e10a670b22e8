package cn.zenvinex.yiliaoq.domain;

public class PostImgVersion {

	private String appname;
	private long launchdate;
	private long guidedate;

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setLaunchdate(long launchdate) {
		this.launchdate = launchdate;
	}

	public void setGuidedate(long guidedate) {
		this.guidedate = guidedate;
	}
}
