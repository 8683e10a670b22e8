/*
 * Response holder with a code, msg and a list of Job entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 招聘信息
 *
 */
public class GetEmplyeeList {
    public String code;
    public String msg;
    public List<Job> job;
}
