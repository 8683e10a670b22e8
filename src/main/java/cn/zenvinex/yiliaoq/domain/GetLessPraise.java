/*
 * Response holder carrying only a code and a msg string.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 取消点赞
 * 
 *
 */
public class GetLessPraise {
	public String code;
	public String msg;
}
