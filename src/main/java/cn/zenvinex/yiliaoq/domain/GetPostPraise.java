/*
 * Holds a code, a message and one praise record with int ids.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetPostPraise {
	public String code;
	public String msg;
	public Praise praise;

	/**
	 * Non-static inner class, so creating one needs a GetPostPraise instance.
	 */
	public class Praise {
		public int prsId;
		public String prsType;
		public String prsRelId;
		public int prsUid;
		public String prsUName;
		public String prsDt;
	}
}
