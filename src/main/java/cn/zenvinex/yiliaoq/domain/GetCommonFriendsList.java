/*
 * Response holder with a code, msg and the cmlist of Friend entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 共同好友
 *
 */
public class GetCommonFriendsList {
    public String code;
    public String msg;
    public List<Friend> cmlist;
}
