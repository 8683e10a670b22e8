/*
 * Pairs a code and a message with a list of Partionconf records.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetMyCourts {
	public String code;
	public String msg;
	public List<Partionconf> partinconf;
	
	
}
