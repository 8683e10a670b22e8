package cn.zenvinex.yiliaoq.sortlistview;

/**
 * 按拼音排序的列表中的一个人
 */
public class SortModel {
	private String id;
	private String uid;
	private String personId;
	private String name;
	private String icon;// 头像
	private String org;// 单位
	private String sortLetters;// 首字母 A-Z 或 #
	private String type;
	private String relType;
	private String fellowType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	// 发言人 id 即 personId
	public String getSpeakerId() {
		return personId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImageUrl() {
		return icon;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getCompany() {
		return org;
	}

	public void setCompany(String company) {
		this.org = company;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetters = sortLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.sortLetters = firstLetter;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRelType(String relType) {
		this.relType = relType;
	}

	public void setFellowType(String fellowType) {
		this.fellowType = fellowType;
	}
}
