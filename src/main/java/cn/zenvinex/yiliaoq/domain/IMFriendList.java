/*
 * Holds a code, an error message and a list of friend records with icon, id, phone and name.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class IMFriendList {

	public String code;
	public String errMsg;
	public List<RcFriend> friend;

	public class RcFriend {
		public String icon ;
		public String id;
		public String phone;
		public String name;

		/**
		 * Builds a bracketed debug string of id, icon, phone and name. Any null field is printed
		 * as the text null.
		 */
		@Override
		public String toString() {
			return "IMFriend [id=" + id + ", icon=" + icon + ", phone=" + phone
					+ ", name=" + name + "]";
		}

	}

}
