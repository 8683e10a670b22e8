/*
 * Holds one User with follow and friend flags, a UserFocus list and a count string.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetUserDetailInformation {
	public String code;
	public String msg;
	public User user;
	public String isfollow;
	public String isfriend;
	public List<UserFocus> userfocus;
	public String fconum;

}
