/*
 * Wraps a code, a message and a list of Notice entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetNotice {
	public String code;
	public String msg;

	public List<Notice> notice;
}
