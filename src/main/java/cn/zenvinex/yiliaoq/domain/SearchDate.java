package cn.zenvinex.yiliaoq.domain;

/**
 * 会议筛选的时间选项
 */
public class SearchDate {
	public String val; // 显示的文字
	public String start; // 开始时间
	public String end; // 结束时间
	public boolean isSelected; // 是否选中（本地状态）
}
