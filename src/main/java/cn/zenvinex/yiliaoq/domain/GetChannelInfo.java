/*
 * Response holder grouping a code and msg with Media, Image and Coninfo lists.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 *获取频道信息
 *
 */
public class GetChannelInfo {
    public String code;
    public String msg;
    public List<Media> media;// 图表列表
    public List<Image> image;// 图片列表
    public List<Coninfo> coninfo;// 文章列表
}
