/*
 * Response holder with a code, msg and a list of Conorg groups, reachable as public fields or
 * through getters and setters over the same fields.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetConorg {
	public String code;
	public List<Conorg> conorg;
	public String msg;

	public String getCode() {
		return code;
	}

	public List<Conorg> getConorg() {
		return conorg;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConorg(List<Conorg> conorg) {
		this.conorg = conorg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
