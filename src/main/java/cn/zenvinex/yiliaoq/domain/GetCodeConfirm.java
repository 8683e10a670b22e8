/*
 * Response holder with an isvalid flag alongside the code and msg strings.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 认证码是否正确
 * 
 *
 */
public class GetCodeConfirm {
	public boolean isvalid;
	public String code;
	public String msg;
}
