package cn.zenvinex.yiliaoq.domain;

public class GetUpdateVersion {

	public String code; // 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息

	/**
	 * update and type are Strings, not booleans, so they need string comparison.
	 */
	public String update; // 是否有更新
	public String content; // 内容
	public String newversion; // 版本号
	public String url; // 更新地址
	public String type; // 是否强制更新
}
