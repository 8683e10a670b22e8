/*
 * Response holder with a code, msg and a list of FriendApply entries, each linking a sender and a
 * receiver as People.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 申请列表
 * 
 *
 */
public class GetApplyList {
	public String code;
	public String msg;
	public List<FriendApply> friend_apply;

	/**
	 * Inner non-static class, so each instance is tied to an enclosing GetApplyList.
	 */
	public class FriendApply {
		public String aplId;
		public String aplUid;
		public String aplToUid;
		public String aplDt;
		public String aplApproveFl;
		public String aplResponseDt;
		public People fromUser;
		public People toUser;
	}

	public class People {
		public String uId;
		public String uName;
		public String uOrg;
		public String uIcon;
	}
}
