/*
 * Response holder with a code, msg and a list of ChannelItem entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 *获取频道对象
 *
 */
public class GetChannelList {
    public String code;
    public String msg;
    public List<ChannelItem> channel;// 频道列表

}
