/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (the IM service of an outside server; no registry
 * serves the SDK). Only the members the app calls. connect() answers on the main looper; the friend
 * picker and the private chat are not shown, what they were asked is recorded for tests.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class RongIM {

	public interface GetUserInfoProvider {
		RongIMClient.UserInfo getUserInfo(String userId);
	}

	public interface GetFriendsProvider {
		List<RongIMClient.UserInfo> getFriends();
	}

	public interface OnReceiveMessageListener {
		void onReceived(RongIMClient.Message message, int left);
	}

	private static RongIM instance;
	private static GetUserInfoProvider userInfoProvider;
	private static GetFriendsProvider friendsProvider;

	/** user id of the open connection, null when not connected */
	public static String connectedUserId;
	/** friends offered by the last startFriendSelect */
	public static List<RongIMClient.UserInfo> friendSelect;
	/** target, title and user info of the last startPrivateChat */
	public static String privateChatTarget;
	public static String privateChatTitle;
	public static RongIMClient.UserInfo privateChatUser;

	public OnReceiveMessageListener receiveMessageListener;

	public static void init(Context context) {
		instance = new RongIM();
	}

	public static RongIM getInstance() {
		return instance;
	}

	/** the stand-in's IM token is the user id itself; an empty token is refused */
	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token == null || token.length() == 0) {
					callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
				} else {
					connectedUserId = token;
					callback.onSuccess(token);
				}
			}
		});
	}

	public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
	}

	public static void setGetFriendsProvider(GetFriendsProvider provider) {
		friendsProvider = provider;
	}

	public void startFriendSelect(Context context) {
		friendSelect = friendsProvider == null ? null : friendsProvider.getFriends();
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
		privateChatTarget = targetUserId;
		privateChatTitle = title;
		privateChatUser = userInfoProvider == null ? null : userInfoProvider.getUserInfo(targetUserId);
	}

	public void disconnect(boolean isReceivePush) {
		connectedUserId = null;
	}

	public void setReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveMessageListener = listener;
	}
}
