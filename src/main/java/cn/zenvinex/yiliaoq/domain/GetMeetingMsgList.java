/*
 * Carries a code, a message and a list of Coninfo entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetMeetingMsgList {
	public String code;
	public String msg;
	public List<Coninfo> coninfo;
}
