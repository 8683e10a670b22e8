package cn.zenvinex.yiliaoq.domain;

public class LuckDraw {

	public int ldId; // id
	public int ldCid; // 会议ID
	public String ldTitle; // 标题
	public long ldEndDt; // 结束时间
	public long ldStartDt; // 开始时间
	/**
	 * ldRealstartDt and ldRealendDt are kept apart from ldStartDt and ldEndDt; all four are longs
	 * defaulting to 0.
	 */
	public long ldRealstartDt; // 开始时间
	public long ldRealendDt; // 结束时间
	public String ldRoom; // 会议室
	public int ldOrder; // 排序
	public String ldStatus; // 状态
	public String ldIcon; // 图标
	public String ldDay;

	public String ldRelType;
	public int ldRelId;

	public int przNum;
	public String przName;
	public String uPrzName;
	public String ldQrcode;

	public String uStatus;
	public String ldStart;
}
