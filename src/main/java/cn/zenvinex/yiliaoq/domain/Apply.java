/*
 * Plain data holder for one application record, with public fields filled directly and no behavior
 * of its own.
 */
package cn.zenvinex.yiliaoq.domain;

public class Apply {
    // 申请记录
    public int caId;// 0,
    public int caCid;// 1,
    public int caUid;// 1,
    public String caOrg;
    public String caName;// "",
    public String caEmail;// "",
    public String caPhone;
    public long caDt;// 1448338877,
    public String caContent;
}
