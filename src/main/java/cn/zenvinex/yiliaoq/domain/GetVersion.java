package cn.zenvinex.yiliaoq.domain;

public class GetVersion {
	public String code; // 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息
	/**
	 * version is a String; as text "1.10" sorts before "1.9", so parse before ordering.
	 */
	public String version; // 最新版本号
	public String desc; // 版本描述
	public String url; // 更新链接

}
