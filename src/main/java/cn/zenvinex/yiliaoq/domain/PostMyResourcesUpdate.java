package cn.zenvinex.yiliaoq.domain;

public class PostMyResourcesUpdate {

	private String uid;
	private int crid;
	private String grant_fl;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCrid(int crid) {
		this.crid = crid;
	}

	public void setGrant_fl(String grant_fl) {
		this.grant_fl = grant_fl;
	}
}
