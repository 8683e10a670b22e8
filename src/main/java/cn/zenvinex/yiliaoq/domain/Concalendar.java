/*
 * Data holder for one schedule entry, with its ids, title, room, times as both long and String,
 * speaker and host text, flags, and person and media lists.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 展会日程
 *
 */
public class Concalendar {

    public int calId;
    public int calGid;
    public int calCid;
    public int calShowid;
    public String calTitle;
    public String calType;
    public String calRoom;
    /**
     * Boxed Byte, so it starts null and holds only -128 to 127.
     */
    public Byte calOrder;
    public int calRoomOrder;
    public long calStartDt;
    public long calEndDt;
    public String calStart;
    public String calEnd;
    public String calSpeaker;
    public String calHost;
    public int calPid;
    public String calDt;
    public String calFocusFl;
    public String calPrimaryFl;
    public String calFl;
    public String calResViewFl;
    public List<Person> person;
    public List<Media> media;
}
