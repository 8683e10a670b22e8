/*
 * Response holder with a code, msg and a list of SearchDate entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetConferenceDate {
    public String code;
    public String msg;
    public List<SearchDate> date;

}
