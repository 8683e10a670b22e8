/*
 * Response holder with launch and guide flags and a homepage string besides code and msg.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetImgVersion {

	public String code;
	public String msg;
	public boolean launch;
	public boolean guide;
	public String homepage;
}
