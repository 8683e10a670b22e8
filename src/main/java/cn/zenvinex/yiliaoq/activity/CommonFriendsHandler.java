/*
 * Applies a common-friends list to CommonFriendsActivity on message 1: it swaps between the
 * empty-state layout and the list, replaces the activity's friends with the new ones and tells the
 * adapter to redraw. Other message codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Friend;

import java.util.List;

class CommonFriendsHandler extends Handler {

    final CommonFriendsActivity activity;

    CommonFriendsHandler(CommonFriendsActivity parent) {
        super();
        activity = parent;
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<Friend> friends = (List<Friend>) msg.obj;
                // A null list counts as empty: with 0 friends nullLayout shows and the list hides,
                // with 3 friends the reverse.
                if (friends == null || friends.size() == 0) {
                    activity.nullLayout.setVisibility(View.VISIBLE);
                    activity.friendList.setVisibility(View.GONE);
                } else {
                    activity.nullLayout.setVisibility(View.GONE);
                    activity.friendList.setVisibility(View.VISIBLE);
                }

                activity.friends.clear();
                if (friends != null) activity.friends.addAll(friends);
                activity.friendAdapter.notifyDataSetChanged();
                break;
        }
    }
}
