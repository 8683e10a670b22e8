/*
 * Data holder for one company's contact details, web address, postcode, icon and description, with
 * comId as its int key.
 */
package cn.zenvinex.yiliaoq.domain;

public class Company {
    public  int comId;// -- 主键@ 关联展会主表id",
    public String comName;// -- 公司名",
    public String comTel;
    public String comAddr;
    public String comFax;
    public String comWeb;
    public String comPostcode;
    public String comIcon;
    public String comDesc;
}
