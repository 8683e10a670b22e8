package cn.zenvinex.yiliaoq.domain;

public class PostNews {

	private String uid;
	private String type;
	private String content;
	private String link;
	private String link_title;
	private String link_img;
	private String position;
	private String lat;
	private String lng;
	private String show_fl;
	private String area_id;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLink_title(String link_title) {
		this.link_title = link_title;
	}

	public void setLink_img(String link_img) {
		this.link_img = link_img;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setShow_fl(String show_fl) {
		this.show_fl = show_fl;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
}
