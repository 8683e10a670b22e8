package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * Returns only the userfocus list, the same type LoginComplete also carries.
 */
public class GetUserfocus {

	public String code; // 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息
	public List<UserFocus> userfocus;// 返回的关注列表
}
