/*
 * Holds one live session's times, URL, counts and status, along with its Concalendar.
 */
package cn.zenvinex.yiliaoq.domain;

public class Live {
	/**
	 * Boxed Long, so it is null when absent, and unboxing a null throws.
	 */
	public Long liveStartDt;	
	public Long liveEndDt;
	public String liveStart;
	public String liveEnd;
	public String liveUrl;	//问答直播地址
	public int liveFavorNum; //点赞数
	public int liveComtNum; //评论数
	
	public String liveStatus; //直播状态1进行中，2已结束，999待直播
	public String liveCalid; //日程表id
	public String liveFl; //标识
	public int liveId;
		
	public Concalendar cal;
}
