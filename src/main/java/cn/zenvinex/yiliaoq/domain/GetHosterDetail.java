/*
 * Response holder with a code, msg, one Person and a Concalendar list.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetHosterDetail {
	public String code;
	public String msg;
	public Person person;
	public List<Concalendar> concalendar;
}
