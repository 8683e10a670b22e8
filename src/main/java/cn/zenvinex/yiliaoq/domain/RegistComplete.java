package cn.zenvinex.yiliaoq.domain;

/**
 * 注册结果
 */
public class RegistComplete {
	public String code;
	public Token token;
	public String cid;
	public String imtoken; // 融云 token
}
