/*
 * Holds a person's id, icon, name, level and company, all as strings.
 */
package cn.zenvinex.yiliaoq.domain;

public class PeopleItem {

	public String id;
	public String icon;
	public String name;
	public String level;
	public String company;
}
