/*
 * Data holder for one channel, with int ids, a text name and description, text flags and order,
 * and a long creation time.
 */
package cn.zenvinex.yiliaoq.domain;

public class ChannelItem {
    public int chlId;// : 1,
    public String chlName;// : "名称",
    public String chlDesc;// : "描述",
    public int chlAreaId;
    public String chlFl;// : "1",
    public String chlApp;// : "描述",
    public String chlOrder;// : "1",
    public long chlCreateDt;// 1448277064,

}
