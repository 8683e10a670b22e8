package cn.zenvinex.yiliaoq.domain;

/**
 * 获取评论列表
 * 
 *
 */

public class GetCommentList {
	// {"msg":"查询成功","relid":"3333","type":"1","code":"1"}
	public String relid;
}
