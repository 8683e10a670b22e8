/*
 * Response holder with a code, msg, title, header strings and a CalenderDay list.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 日历标题列表
 *
 */
public class GetCalList {
    public String code;
    public String msg;
    public String title;
    public List<String> header;
    public List<CalenderDay> cal;
}
