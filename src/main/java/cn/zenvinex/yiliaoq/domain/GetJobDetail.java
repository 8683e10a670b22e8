/*
 * Response holder pairing a code and msg with one Job.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 招聘职位详情
 *
 */
public class GetJobDetail {
    public String code;
    public String msg;
    public Job job;
}
