/*
 * Parses the friend-list response into IMFriendList and stores its friends in the static
 * RongCloudManager.friendList; a failure leaves the earlier list in place.
 */
package cn.zenvinex.yiliaoq.util;

import cn.zenvinex.yiliaoq.domain.IMFriendList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

import com.google.gson.Gson;

class FriendListCallback extends HttpCallback {
    private final Gson gson;

    FriendListCallback(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        IMFriendList imFriendList = gson.fromJson(response, IMFriendList.class);
        RongCloudManager.friendList = imFriendList.friend;
    }
}
