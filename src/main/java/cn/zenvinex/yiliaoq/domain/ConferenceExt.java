package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

/**
 * 会议扩展信息 trunk_conference_ext
 *
 */
public class ConferenceExt implements Serializable {

    /**
     * Serializable, so renaming or retyping fields changes the serialized form.
     */
    public int ceId;// 关联主表id",
    public String cePerson;// 联系人",
    public String cePhone;// 联系电话",
    public String ceEmail;// 邮箱",
    public String ceApply;// 报名方式@1网络@0电话@2电子邮件",
    /**
     * The maximum count is a String, for example "999". Parse it before comparing with ceApplyNum.
     */
    public String ceApplyMaxnum;// 报名最大人数@99@999",
    public int ceApplyNum;// -- 已报名人数",
    public long ceCloseDt;// 截止报名日期",
    public int ceShareNum;// 分享次数",
    public int ceCommentNum;// 评论次数",
    public int cePraiseNum;// 点赞次数",
    public int ceReadNum;// 阅读次数",
    public String ceContent;
}
