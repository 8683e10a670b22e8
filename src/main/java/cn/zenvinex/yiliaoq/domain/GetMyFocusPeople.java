/*
 * Holds a code, a message and a list of follow records, each holding both User ends.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetMyFocusPeople {
	public String code;
	public String msg;
	public List<FellowPeople> follow;

	/**
	 * Non-static inner class, so each instance needs an enclosing GetMyFocusPeople object.
	 */
	public class FellowPeople {
		public String  folwId;
		public String  folwFromUid;
		public String    folwToUid;
		public String    folwDt;
		public String  folwType;
		public User toUser;
		public User fromUser;
	}
}
