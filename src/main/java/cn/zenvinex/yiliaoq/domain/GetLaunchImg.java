/*
 * Response holder with a code, msg, one Image, an imageid and a long launchdate.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 默认导航地址
 * 
 *
 */
public class GetLaunchImg {
	public String code;
	public String msg;
	public Image image;
	public String imageid;
	public long launchdate;
}
