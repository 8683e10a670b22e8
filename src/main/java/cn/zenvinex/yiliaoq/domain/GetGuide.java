/*
 * Response holder with a code, msg and a list of Guide entries, exposed as public fields and
 * through getters and setters that act directly on those fields.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 闪屏页面图片地址类
 * 
 *
 */
public class GetGuide {

	public String code;
	public String msg;
	public List<Guide> guideList;

	public String getCode() {
		return code;
	}

	public List<Guide> getGuideList() {
		return guideList;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGuideList(List<Guide> guideList) {
		this.guideList = guideList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
