/*
 * Response holder with a code, msg, one Coninfo, plus Image and CommentItem lists.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetInformationDetail {

    public String code;
    public String msg;
    public Coninfo coninfo;
    public List<Image> image;
    public List<CommentItem> comment;
}
