/*
 * Response holder with a code, msg, one ConferenceItem and an int cid.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 通过cid展示会议
 *
 */
public class GetCid {
    public String code;
    public String msg;
    public ConferenceItem con;
    public int cid;
}
