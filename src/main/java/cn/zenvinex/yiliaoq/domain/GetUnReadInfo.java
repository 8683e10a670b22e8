package cn.zenvinex.yiliaoq.domain;

public class GetUnReadInfo {
	public String code;// 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息
	
	/**
	 * The counts arrive as strings such as "3"; parse them before comparing with zero.
	 */
	public String articlenum;
	public String friendnum;
	public String noticenum;
	public String articleicon;
	/**
	 * "code": "0000",  
	 * "msg": "msg",  
	 * "articlenum": "3",   
	 * articlenum 新闻文章未读数量  
	 * "friendnum": "0",   
	 * "noticenum": "0",   
	 * "articleicon": "img/mdcle/nopic/v1/1.png"  
	 * 新闻文章左侧图标
	 */
	
	
}
