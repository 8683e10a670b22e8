/*
 * Response holder with a code, msg and a list of Live entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetLive {

	public String code;
	public String msg;
	public List<Live> live;
}
