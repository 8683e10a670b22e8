/*
 * Response holder with a code, msg and a list of Friend entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 好友列表
 * 
 *
 */
public class GetFriendList {
	public String code;
	public String msg;
	public List<Friend> friend;
}
