package cn.zenvinex.yiliaoq.domain;

public class ConShow {
	// 展会
	public int showId;// -- 主键",
	public int showCid;// -- 主键@ 关联展会主表id",
	public int showImgId;// -- 展会图片(主KV)",
	public String showType; // highlight需要跳转详情页
	public String showTitle;// -- 展会名称",
	public String showDesc;
	public String showPosition;// -- 区域",
	/**
	 * Start and end are held both as longs and as the Strings showStart and showEnd. Each pair
	 * describes the same day.
	 */
	public long showStartDt;// -- 开始时间日",
	public long showEndDt;// -- 截止日期",
	public String showStart;// -- 开始时间日",
	public String showEnd;// -- 截止日期",
	public String showDay;
	public String showNumber;
	public String showLogo;
	public String showFirmName;
	public String showAxis;
	public int showComid;
	/**
	 * An int, so an unset value reads 0, which is the non-hot value in the comment.
	 */
	public int showOrder;// -- 是否热门@1热门@0 非热门",
	public String showFl;
	public String mapFl;
	public String calFl;
	public String luckdrawFl;
}
