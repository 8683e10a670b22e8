package cn.zenvinex.yiliaoq.domain;

public class GetWelcomePerson {
	public String code;// 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息
	public Person person;
	/**
	 * The greeting is split into separate head and body strings beside the Person.
	 */
	public String head; // 尊敬的
	public String body;// 欢迎语正文

}
