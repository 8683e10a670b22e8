/*
 * Response holder with a code, msg and a list of ArticleNotice entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 文章通知列表
 *
 */
public class GetAritleNoticeList {
    public String code;
    public String msg;
    public List<ArticleNotice> notice;
}
