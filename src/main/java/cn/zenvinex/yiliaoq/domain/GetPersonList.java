/*
 * Holds a code, a message and a list of Person entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetPersonList {

	public String code;
	public String msg;
	public List<Person> person;
}
