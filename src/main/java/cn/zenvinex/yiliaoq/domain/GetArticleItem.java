/*
 * Response holder pairing a code and msg with one ArticleItem.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetArticleItem {

   public String code;
   public String msg;
   public ArticleItem article;

}
