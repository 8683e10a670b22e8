/*
 * Data holder for one information article whose public fields are, for the most part, also
 * reachable through a getter and setter pair. Both routes act on the same fields, so a value
 * written one way is read back the other way. infoCurPraiseId and infoSummary have no accessors
 * and are reached only as fields.
 */
package cn.zenvinex.yiliaoq.domain;

public class Coninfo {

	/**
	 * Initialized to 0 explicitly, so getInfoDt returns 0 until a value is set.
	 */
	public long infoDt = 0;// 发布时间",
	public int infoId;// -- 主键@关联媒资表id",
	public int infoUid;// -- 创建人@关联用户id",
	public String infoType;// -- 会议类型@1 招聘@2新闻学术@3展会日程@4 招商信息",
	public String infoTitle;// -- 标题",
	public String infoDesc;// -- 简单说明 描述@简单点",
	public String infoIcon;
	public String infoHlFl;// -- 是否热门 1 热门 2 不热门",
	public String infoSign;
	public String imgUrl;
	public int infoOrder;// --showOrder",
	public int infoViewNum;// 浏览次数",
	public int infoFavorNum;// -- 喜欢次数",
	public int infoUpNum;// -- 点赞次数",
	public int infoComtNum;// -- 评论次数",
	public int infoCid;// 关联Cid@活动下面的infoId对应的Cid 通过conInfo表获得",
	/**
	 * Plain int with no accessor, so it stays 0 when never assigned.
	 */
	public int infoCurPraiseId;
	public String infoSummary;

	/**
	 * Only calls super, leaving every field at its declared default.
	 */
	public Coninfo() {
		super();
	}

	/**
	 * Each getter returns the stored field directly, with no copy and no null check.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public int getInfoCid() {
		return infoCid;
	}

	public int getInfoComtNum() {
		return infoComtNum;
	}

	public String getInfoDesc() {
		return infoDesc;
	}

	/**
	 * Returns 0 when setInfoDt has never been called and the field was never assigned.
	 */
	public long getInfoDt() {
		return infoDt;
	}

	public int getInfoFavorNum() {
		return infoFavorNum;
	}

	public String getInfoHlFl() {
		return infoHlFl;
	}

	public String getInfoIcon() {
		return infoIcon;
	}

	public int getInfoId() {
		return infoId;
	}

	public int getInfoOrder() {
		return infoOrder;
	}

	public String getInfoSign() {
		return infoSign;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getInfoType() {
		return infoType;
	}

	public int getInfoUid() {
		return infoUid;
	}

	public int getInfoUpNum() {
		return infoUpNum;
	}

	public int getInfoViewNum() {
		return infoViewNum;
	}

	/**
	 * Each setter assigns the argument as given without validation, so null strings and negative
	 * numbers are kept.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInfoCid(int infoCid) {
		this.infoCid = infoCid;
	}

	public void setInfoComtNum(int infoComtNum) {
		this.infoComtNum = infoComtNum;
	}

	public void setInfoDesc(String infoDesc) {
		this.infoDesc = infoDesc;
	}

	/**
	 * Replaces the explicit default of 0.
	 */
	public void setInfoDt(long infoDt) {
		this.infoDt = infoDt;
	}

	public void setInfoFavorNum(int infoFavorNum) {
		this.infoFavorNum = infoFavorNum;
	}

	public void setInfoHlFl(String infoHlFl) {
		this.infoHlFl = infoHlFl;
	}

	public void setInfoIcon(String infoIcon) {
		this.infoIcon = infoIcon;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}

	public void setInfoOrder(int infoOrder) {
		this.infoOrder = infoOrder;
	}

	public void setInfoSign(String infoSign) {
		this.infoSign = infoSign;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public void setInfoUid(int infoUid) {
		this.infoUid = infoUid;
	}

	public void setInfoUpNum(int infoUpNum) {
		this.infoUpNum = infoUpNum;
	}

	public void setInfoViewNum(int infoViewNum) {
		this.infoViewNum = infoViewNum;
	}

}
