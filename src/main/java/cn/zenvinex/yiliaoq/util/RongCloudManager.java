/*
 * Static helpers around the RongIM client that connect with a token, disconnect, and fetch the
 * user's friend list into the shared friendList field.
 */
package cn.zenvinex.yiliaoq.util;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.RongConnectCallback;
import cn.zenvinex.yiliaoq.domain.IMFriendList;
import cn.zenvinex.yiliaoq.domain.IMUser;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.List;

public class RongCloudManager {
    /**
     * Stays null until FriendListCallback handles a successful reply to loadFriendList.
     */
    public static List<IMFriendList.RcFriend> friendList = null;

    public static void connect(String token) {
        try {
            RongIM.connect(token, new RongConnectCallback(MyApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void disconnect2(boolean storePushId) {
        // Does nothing when RongIM has no instance.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect(storePushId);
        }
    }

    public static void loadFriendList(String uid) {
        final Gson gson = new Gson();
        IMUser request = new IMUser();
        request.setUid(uid);
        // Posts the user id in an IMUser, and FriendListCallback handles the reply.
        new ApiRequest("http://www.server.example/app/api/contact/imlist", request,
                new FriendListCallback(gson)).post();
    }

}
