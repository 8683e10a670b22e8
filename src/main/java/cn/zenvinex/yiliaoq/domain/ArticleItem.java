/*
 * Data holder for one article, covering its location, timing, link, content and counters, plus its
 * author, images, praises and comments, and a few display-state fields.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class ArticleItem {

    public int aId;// 0,
    public String aAreaId;// "0",
    public String aAreaName;// "中国",
    public String aType;// 0,
    public long aPublishDt;// 1448336946,
    public long aDelDt;// 0,
    public int aUid;// 2,
    public String aLinkTitle;
    public String aLinkImg;// "icon\\icon.jpg",
    public String aLink;// "http:\\android.jpg",
    public String aContent;// "哇哈哈哈哈",
    public String aPosition;// "",
    public double aLng = 0;// 0.0,
    public double aLat = 0; // 0.0,
    public int aFavorNum;// 0,
    public int aPraiseNum;// 0,
    public int aComtNum;// 0
    public int aFl;
    /**
     * Starts as null until a value is assigned.
     */
    public String aCurPraiseId = null;// 当前用户点赞ID
    public User user;
    public String aShowFl; //外部带出的标志位 0 正常 1 不能删除

    /**
     * These three lists stay null until assigned, so readers must allow for a missing list.
     */
    public List<ArticleImage> images;
    public List<Praises> praises;
    public List<CommentItem> comments;

    /**
     * hasMeasured and launched start false, and orgLines starts at 0 until set.
     */
    public boolean hasMeasured = false;
    public int orgLines;
    public boolean launched=false;

}
