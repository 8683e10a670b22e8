/*
 * Holds one Media object with a code string and a message string.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetMedia {

	public Media media;
	public String code;
	public String msg;
}
