/*
 * Data holder for one comment, recording what it is attached to, its text, time, position and
 * author, and the comment and user it replies to.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 评论实体
 *
 */
public class CommentItem {
    public int comtId;// 1,
    public String comtType;// 评论类型 [会议...]",
    public int comtRelId;// 关联id",
    public String comtInfo;// 评论内容",
    public long comtDt;// 评论时间",
    public double comtLng;// 经度",
    public double comtLat;// 纬度",
    public int comtUid;// 发言者 id",
    public String comtUName;// 发言者姓名",
    public int comtReplyId;// 回复评论 id",
    public int comtReplyUid;// 回复者id",
    public String comtReplyUName;// 回复者姓名
    /**
     * Author object kept beside the flat comtUid and comtUName fields.
     */
    public User fromUser;

    @Override
    public String toString() {
        // Concatenates the fields into one bracketed line; fromUser is left out, and comtUName is
        // printed after comtReplyUid rather than next to comtUid.
        return "CommentItem [comtId=" + comtId + ", comtType=" + comtType + ", comtRelId=" + comtRelId + ", comtInfo=" + comtInfo
                + ", comtDt=" + comtDt + ", comtLng=" + comtLng + ", comtLat=" + comtLat + ", comtUid=" + comtUid + ", comtReplyId="
                + comtReplyId + ", comtReplyUid=" + comtReplyUid + ", comtUName=" + comtUName + ", comtReplyUName=" + comtReplyUName
                + "]";
    }
}
