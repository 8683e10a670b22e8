package cn.zenvinex.yiliaoq.domain;

public class Token {
	public String tToken; // 令牌，随请求头 token 发回
	public int tUid; // 用户ID
}
