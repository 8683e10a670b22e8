/*
 * Response holder with a code, msg and a list of Coninfo articles, exposed both as public fields
 * and through matching getters and setters that read and write those same fields.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 展会详情文章实体
 *
 */
public class GetConinfo {
	public String code;
	public String msg;
	public List<Coninfo> coninfoList;

	public String getCode() {
		return code;
	}

	public List<Coninfo> getConinfoList() {
		return coninfoList;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConinfoList(List<Coninfo> coninfoList) {
		this.coninfoList = coninfoList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
