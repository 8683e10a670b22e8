/*
 * Response holder with a code, msg and a list of Concalendar entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 第一次的Calendar
 *
 */
public class GetFirstCalendar {
    public String code;
    public String msg;
    public List<Concalendar> concalendar;
}
