/*
 * Response holder with a code, msg and a list of CommentItem entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 评论列表
 * 
 *
 */
public class GetCommentListNew {
	public String code;
	public String msg;
	public List<CommentItem> comment;
}
