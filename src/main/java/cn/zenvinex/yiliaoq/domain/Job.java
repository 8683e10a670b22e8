package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so any field change alters the computed ID.
 */
public class Job implements Serializable{
	public String jName ; // 职位名称
	public String jFl ; // 标识
	public String jArea ; // 地区
	public String jDegree ; // 学历
	public String jSalary; // 薪资
	public String jEmail; // 工作邮箱
	public String jPhone; // 工作电话
	public String jOrg; // 医院
	public String jCreate; // 发布者ID
	/**
	 * jCreatedt is the only numeric field; all others, jNum included, are Strings.
	 */
	public long jCreatedt; // 发布时间
	public String jNum; // 招聘人数
	public String jId; // 职位ID
	public String jAreaId; // 地区ID
	public String jAreaName; // 地区名称
	public String jAddress; // 医院地址
	public String jQualification; // 资质要求
	public String jPostType; // 招聘岗位
	public String jWorkExp; // 工作经验
	public String jTimeType; // 全职职位 兼职职位
	public String jDescribe; // 职位描述
	public String jContact; // 联系人
	public String jSourceType; // 来源：PC 客户端 手机端


}
