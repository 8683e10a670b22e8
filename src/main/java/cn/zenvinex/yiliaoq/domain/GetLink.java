/*
 * Response holder whose inner non-static Link groups a URL, a title, image and thumbnail URLs, and
 * one Image.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 获取链接
 *
 */
public class GetLink {

    public String code;
    public String msg;
    public Link link;

    public class Link {
        public String linkUrl;
        public String title;
        public String imgUrl;
        public String thumbUrl;
        public Image img;
    }

}
