/*
 * Holds seven string parameters: area id, city, uid, keyword, start_dt, end_dt and app name, each
 * with a plain getter and setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostConferenceChannel {
	/**
	 * Every field is a String and stays null until its setter runs.
	 */
	private String area_id;
	private String city;
	private String uid;
	private String keyword;
	/**
	 * start_dt and end_dt are plain strings, so nothing here checks their format or that the start
	 * comes before the end.
	 */
	private String start_dt;
	private String end_dt;
	private String appname;
	public String getAppname() {
		return appname;
	}
	public String getArea_id() {
		return area_id;
	}
	public String getCity() {
		return city;
	}
	public String getEnd_dt() {
		return end_dt;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getStart_dt() {
		return start_dt;
	}
	public String getUid() {
		return uid;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setEnd_dt(String end_dt) {
		this.end_dt = end_dt;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setStart_dt(String start_dt) {
		this.start_dt = start_dt;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
