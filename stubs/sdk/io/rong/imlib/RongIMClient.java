/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (IM service of an outside server): only the
 * nested types the app uses. ConnectCallback is an interface because the app implements it.
 */
package io.rong.imlib;

public class RongIMClient {

	public interface ConnectCallback {
		enum ErrorCode {
			TOKEN_INCORRECT
		}

		void onSuccess(String userId);

		void onError(ErrorCode errorCode);
	}

	public static class UserInfo {
		public final String userId;
		public final String name;
		public final String portraitUri;

		public UserInfo(String userId, String name, String portraitUri) {
			this.userId = userId;
			this.name = name;
			this.portraitUri = portraitUri;
		}
	}

	public static class Message {
	}
}
