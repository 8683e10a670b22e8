/*
 * Response holder pairing a code and msg with the one CommentItem returned.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 发布评论
 * 
 *
 */
public class GetAddComment {
	public String code;
	public String msg;
	public CommentItem comment;
}
