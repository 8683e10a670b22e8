/*
 * Response holder carrying only a code and a msg string.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 是否注册
 * 
 *
 */
public class GetHasPhone {

	public String code;
	public String msg;
}
