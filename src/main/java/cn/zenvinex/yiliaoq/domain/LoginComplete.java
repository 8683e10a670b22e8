/*
 * Holds the login result: the user, a cid, a Token, a UserFocus list and an imtoken string.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class LoginComplete {
	public String code;
	public String msg;
	public User user;
	public String cid;
	public Token token;
	public List<UserFocus> userfocus;
	public String imtoken;

}
