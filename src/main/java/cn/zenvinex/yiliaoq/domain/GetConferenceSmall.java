package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetConferenceSmall {
	// 返回码
	public String code;
	// 返回详情
	public String msg;
	// 是否签到
	public String applyfl;
	// 会议点赞状态
	public String praisefl;
	// 面孔数量
	public String livenum;
	// ppt数量
	public String pptnum;
	// 视频数量
	public String videonum;
	// 会议表信息
	public ConferenceItem conference;
	// 会议扩展信息
	public ConferenceExt conferenceext;
	// 会议评论集合
	public List<CommentItem> comment;
	// 会议图片集合
	public List<ImageExt> image;
	// 报名人员集合
	public List<Apply> apply;
}
