package cn.zenvinex.yiliaoq.domain;

/**
 * 动态的点赞人
 */
public class Praises {
	public int uId; // 点赞用户ID
	public String uName; // 点赞用户名
}
