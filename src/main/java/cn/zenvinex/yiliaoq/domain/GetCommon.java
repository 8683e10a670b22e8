/*
 * Generic response holder with only a code and a msg string.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 通过信息获取到的重复的,比如忘记密码重= 注册
 * 
 *
 */
public class GetCommon {
	public String code;
	public String msg;
}
