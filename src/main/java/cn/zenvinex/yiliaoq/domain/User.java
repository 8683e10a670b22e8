package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

/**
 * 用户信息，经 Intent 传递（"MyUser"），故可序列化
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	public String uId; // 用户ID
	public String uName; // 姓名
	public String uIcon; // 头像
	public String uIconOrig; // 头像原图
	public String uOrg; // 单位
	public String uDept; // 科室
	public String uTitle; // 职称
	public String uPosition; // 职务
	public String uDesc; // 简介
	public String uEmail; // 邮箱
	public String uGender; // 性别
	public String uSchool; // 毕业院校
	public String uAreaName; // 关注领域的名称
	public String uQrcode; // 二维码
	public String uRealname; // 实名认证 0 未认证 1 已认证 2 审核中
	public String uPLevel; // 讲者级别 0 无 1 中级 2 高级 3 专家
	public String uType; // 用户类别
	public String uFollowNum; // 关注数
	public String uFansNum; // 粉丝数
	public String uArtiNum; // 动态数
	public int uConfNum; // 会议数
	public int uResourceNum; // 资源数
}
