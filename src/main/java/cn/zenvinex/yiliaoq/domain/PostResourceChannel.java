package cn.zenvinex.yiliaoq.domain;

public class PostResourceChannel {

	private String uid;
	private String appname;
	private String type;
	private String cid;
	private String area_id;
	private String subarea_id;
	private String keyword;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public void setSubarea_id(String subarea_id) {
		this.subarea_id = subarea_id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
