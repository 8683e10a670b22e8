/*
 * Holds a single ArticleItem together with a code and a message string.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetPostNews {
	public ArticleItem article;
	public String code;
	public String msg;

}
