/*
 * Data holder for one article notice, pairing the article, the acting user, a notice text and its
 * nDt time value.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 文章通知实体
 *
 */
public class ArticleNotice {
    public String nAContent;// "这是话题窗口",
    public int nAId;
    public int nUId;
    public String nUIcon;// "u152",
    public int nType;// 话题类型 0,
    public String nUName;
    public String nImgUrl;// "",
    public String nContent;// "赞了我的话题",
    public long nDt;// 填的是时间戳， 但是返回的String格式，客户端转成long .1448935815,

}
