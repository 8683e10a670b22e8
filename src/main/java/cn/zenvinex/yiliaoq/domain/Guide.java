/*
 * Holds one guide entry behind plain getters and setters: an id, a name, a numeric cid, type,
 * value, order and flag strings, and full and thumbnail image URLs.
 */
package cn.zenvinex.yiliaoq.domain;

public class Guide {
	/**
	 * gId and gCid are primitive ints, so an unset value reads as 0, not null.
	 */
	private int gId;
	private String gName;
	private int gCid;
	private String gType;
	private String gValue;
	private String imgThumbUrl;
	private String imgUrl;
	/**
	 * gOrder is a String, so comparing it as text puts "10" before "9".
	 */
	private String gOrder;
	private String gFl;
	public String getImgThumbUrl() {
		return imgThumbUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * The getter and setter names keep the lowercase g after get and set, matching the field
	 * names.
	 */
	public int getgCid() {
		return gCid;
	}
	public String getgFl() {
		return gFl;
	}
	public int getgId() {
		return gId;
	}
	public String getgName() {
		return gName;
	}
	public String getgOrder() {
		return gOrder;
	}
	public String getgType() {
		return gType;
	}
	public String getgValue() {
		return gValue;
	}
	public void setImgThumbUrl(String imgThumbUrl) {
		this.imgThumbUrl = imgThumbUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setgCid(int gCid) {
		this.gCid = gCid;
	}
	public void setgFl(String gFl) {
		this.gFl = gFl;
	}
	public void setgId(int gId) {
		this.gId = gId;
	}
	public void setgName(String gName) {
		this.gName = gName;
	}
	public void setgOrder(String gOrder) {
		this.gOrder = gOrder;
	}
	public void setgType(String gType) {
		this.gType = gType;
	}
	public void setgValue(String gValue) {
		this.gValue = gValue;
	}
}
