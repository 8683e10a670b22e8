/*
 * Response holder carrying only a code and a message string.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 申请好友
 * 
 *
 */
public class GetApply {
	public String code;
	public String msg;
}
