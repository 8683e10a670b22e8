package cn.zenvinex.yiliaoq.domain;

public class GetUpdateUser {
	public String code;// 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息
	/**
	 * Inside this class the name User in an expression means this field, not the type.
	 */
	public User User;// 返回的用户数据
}
