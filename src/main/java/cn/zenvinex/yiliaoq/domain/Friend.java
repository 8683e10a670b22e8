/*
 * Data holder for one friend entry, with every field, including id, kept as a String.
 */
package cn.zenvinex.yiliaoq.domain;

public class Friend {
	public String icon;
	public String id;
	public String name;
	public String org;
	public String phone;
	public String num;
	public String py;
}
