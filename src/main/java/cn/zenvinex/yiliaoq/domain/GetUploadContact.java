package cn.zenvinex.yiliaoq.domain;

public class GetUploadContact {
public String code;//	向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
public String msg;//	服务器返回的提示消息
/**
 * count is a String; parse it before using it as a number.
 */
public String count;//初始化成功的数量
}
