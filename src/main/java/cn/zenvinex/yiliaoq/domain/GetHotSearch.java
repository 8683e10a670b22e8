/*
 * Response holder with a code, msg and a list of hotsearch strings.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetHotSearch {

	public String code;
	public String msg;
	public List<String> hotsearch;
}
