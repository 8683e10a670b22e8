/*
 * Describes one person. The ids pId and pUid are ints that default to 0, and all other fields are
 * strings.
 */
package cn.zenvinex.yiliaoq.domain;

public class Person {

	public int pId;
	public String pName;
	public String pCountry; // 国家或国籍
	public String pOrg; // 医疗机构或大学
	public String pDesc; // 头衔
	public String py; // 拼音
	public String pIcon; // icon地址
	public int pUid; // 用户ID
	public String pTitle;
	public String pType;

	public String pPhone;

}
