package cn.zenvinex.yiliaoq.domain;

/**
 * 获取fn_follower表相关字段
 * 
 *
 */
public class GetAdd {
	public String code;
	public String msg;
	public FellowPeople follow;

	/**
	 * A non-static inner class, so creating one needs an enclosing GetAdd instance.
	 */
	public class FellowPeople {
		public String folwId;// 主键自增加",
		public String folwFromUid;// 从",
		public String folwToUid;// 主",
		public String folwDt;// 关注时间",
		/**
		 * folwType is a String, so match the codes 0 to 3 as text.
		 */
		public String folwType;// 0 => other, 1 => co-worker, 2 => friends 3
								// => Family",
		public User fromUser;
		public User toUser;
	}
}
