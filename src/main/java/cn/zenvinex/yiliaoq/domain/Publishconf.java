package cn.zenvinex.yiliaoq.domain;

/**
 * 我发布的会议
 */
public class Publishconf {
	public String cId; // 会议ID
	public String cTitle; // 会议名称
	public String cType; // 0 会议 1 大会
	public Long cStartDt; // 开始时间
	public String cArea; // 会议地点
	public String cPicture;
	public String cPosterthumb; // 缩略图
	public int readNum; // 阅读数
	public int praiseNum; // 点赞数
	public int commentNum; // 评论数
	public int applyNum; // 报名数
}
