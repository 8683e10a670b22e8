/*
 * Data holder for one organizing group, with text fields, a person list and an empty constructor.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class Conorg {
	public String name;
	public String hilight;
	public String type;
	public String remark;
	public List<Person> person;

	public Conorg() {
		super();
	}

}
