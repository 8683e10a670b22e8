/*
 * Holds seven string parameters for a calendar request: uid, cal_dt, cid, the start and end
 * timestamps, rooms and app name. Each has a getter and a setter.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostFirstCanlender {

	private String uid;// uid : 用户ID
	private String cal_dt;// cal_dt : 页面需要显示的日程列表的日期（格式：yyyy-mm-dd）
	private String cid;// cid // 当前会议ID
	/**
	 * Both timestamps are strings, not longs, so a millisecond value such as 1000L must be turned
	 * into "1000" before it is set.
	 */
	private String start_time;// start_time 开始时间戳值（时间戳值精确到毫秒）
	private String end_time;// end_time 结束时间戳值（时间戳值精确到毫秒）
	/**
	 * rooms is stored as given, and nothing here splits, joins or checks the comma list.
	 */
	private String rooms;// rooms 日程显示的会场多选各个会场用英文逗号隔开（1,2,3,）
	private String appname;// appname 应用名称

	public String getAppname() {
		return appname;
	}

	public String getCal_dt() {
		return cal_dt;
	}

	public String getCid() {
		return cid;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getRooms() {
		return rooms;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getUid() {
		return uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setCal_dt(String cal_dt) {
		this.cal_dt = cal_dt;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setRooms(String rooms) {
		this.rooms = rooms;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
