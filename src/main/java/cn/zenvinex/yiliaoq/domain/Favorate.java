package cn.zenvinex.yiliaoq.domain;

/**
 * 专注会议表的创建字段trunk_fn_favorate
 *
 */
public class Favorate {

    /**
     * Ids and type are Strings. favDt is the only numeric field of the record.
     */
    public String favId;// 主键 -- @id",
    public String favUid;// 用户uid",
    public String favContent;// -- 内容详情",
    public String favAuthorId;// 创建人",
    public String favType;// -- 会议类型@1 会议@2.文章@3.社交@4.展会@5.其他",
    public String favImgid;// -- 关联图片id",
    public long favDt;// 创建时间戳",
    public String favTitle;// -- 内容标题",
    public String favIcon;// --内容icon",
    public String favUrl;// -- 网页（webView）等",
    public User user;//收藏对应的文章的作者
    public ArticleImage image;//收藏对应的图片

    public boolean hasMeasured=false;//是否测量
    public int orgLines;//本来行数
    public boolean launched=false;//展开状态
}
