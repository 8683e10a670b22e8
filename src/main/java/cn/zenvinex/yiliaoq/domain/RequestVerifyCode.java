package cn.zenvinex.yiliaoq.domain;

/**
 * 获取验证码的结果
 */
public class RequestVerifyCode {
	public String code;
}
