package cn.zenvinex.yiliaoq.domain;

/**
 * 点赞请求
 */
public class PostPraise {

	public String uid;	// 用户ID
	public String relid;	// 被点赞对象的ID
	public String type;	// 点赞对象类别
}
