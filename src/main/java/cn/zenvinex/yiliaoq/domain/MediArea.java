/*
 * Holds a list of MediAreaItem areas with a code and an error message.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class MediArea {
	
	public List<MediAreaItem> area;
	public String code;
	public String errMsg;
}
