package cn.zenvinex.yiliaoq.domain;

public class PostUId {

	public String uid;	// 用户ID
}
