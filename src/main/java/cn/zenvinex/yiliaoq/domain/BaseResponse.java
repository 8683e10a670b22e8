package cn.zenvinex.yiliaoq.domain;

public class BaseResponse {
	public String code;
	public String msg;
}
