/*
 * Data holder for one calendar day, made of text fields plus a clicked flag that starts false.
 */
package cn.zenvinex.yiliaoq.domain;

public class CalenderDay {
    public String day;
    public String week;
    public String month;
    public String dt;
    public String fl;
    public boolean clicked = false;
}
