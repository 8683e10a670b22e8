/*
 * Holds only a public uid string, which is set directly because there are no accessors.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostExit {

	public String uid;	// 用户ID
}
