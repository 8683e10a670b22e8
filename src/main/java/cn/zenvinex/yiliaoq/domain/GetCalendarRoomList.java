/*
 * Response holder with a code, msg and a list of room strings.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 日历所在房间
 *
 */
public class GetCalendarRoomList {
    public String code;
    public String msg;
    public List<String> room;
}
