package cn.zenvinex.yiliaoq.domain;

/**
 * 搜索联系人请求
 */
public class SearchPeople {

	public String keyword; // 关键字
}
