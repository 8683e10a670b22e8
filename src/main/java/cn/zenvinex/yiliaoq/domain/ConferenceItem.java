package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 *
 * 会议实体信息FOR首页
 *
 */
public class ConferenceItem {
    /**
     * The id is a String here, while GetCid carries cid as an int.
     */
    public String cId; // -- 主键id",
    public String cCode;// -- 会议编号@协会性质的",
    public String cTitle;// -- 会议标题",
    /**
     * Display text for the day, kept separately from the numeric cStartDt.
     */
    public String conDay;// "2015年12月20日",
    public String cType;// -- 会议类型@学术@会议@培训@产品推广",
    public long cStartDt;// -- 开始时间",
    public long cEndDt; // -- 截止时间",
    public String cPoster;// -- 海报",
    public String cPosterthumb;// -- 海报缩略图",
    public String cSponsor;// -- 主办方",
    public String cAddress;// -- 地址",
    public String cBuilding;// -- 楼号",
    public String cMainroom;// -- 主会场",
    public String cOtherroom;// 分会场",
    public String cOrg;// -- 举办单位",
    /**
     * Coordinates default to 0, so an unset location reads as 0,0.
     */
    public double cLat = 0;
    public double cLng = 0;
    public String cAreaId; // -- 关联地址",
    public String cAreaName;
    public long cCreateDt;// -- 创建时间",
    public String cCreateUid;// -- 创建用户",
    /**
     * Status is a String code, so test with "2".equals(cStatus), not with a number.
     */
    public String cStatus;// -- 状态@1 草稿@2已发布@3 已下线@4删除",
    public String cIcon;
    public String cPicture;
    public String cArea;// 区域
    public String cTel;// 电话
    public String cEffect;// 是否有学分
    public String cFocusFl;// 是否需要关注
    public String cQrcode;// 二维码
    public int cFavorNum;// 喜欢数量
	public List<Image> cImages;// 会议图片列表

}
