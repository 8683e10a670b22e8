package cn.zenvinex.yiliaoq.domain;

/**
 * Holds only code and msg; there is no payload field.
 */
public class GetUserShare {
public String code;// 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
public String msg;// 服务器返回的提示消息

}
