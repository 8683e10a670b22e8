/*
 * Holds a code, a message and a list of MediAreaItem sub-areas.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetSubAreaList {
	public String code;
	public String msg;
	public List<MediAreaItem> subarea;
}
