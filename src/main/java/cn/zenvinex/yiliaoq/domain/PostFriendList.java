package cn.zenvinex.yiliaoq.domain;

public class PostFriendList {


	public String uid; // uid [必填] 当前用户的ID
	/**
	 * rel_type is a String, so the value 1 travels as text.
	 */
	public String rel_type; // rel_type  [必填] 1个人/2会议/3组 (目前项目只需要 1 即可)
}
