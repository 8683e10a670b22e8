/*
 * Holds user id, channel_id and app name strings, each with a getter and a setter. Nothing is
 * checked, so unset fields stay null.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostChannelInfo {
	private String uid;// uid : 用户ID
	private String channel_id;// channel_id 直播channel_id + 直播Url
	private String appname;// appname 应用
	
	
	
	public String getAppname() {
		return appname;
	}
	public String getChannel_id() {
		return channel_id;
	}
	public String getUid() {
		return uid;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
