/*
 * Opens MyCardActivity for a tapped friend in CommonFriendsActivity, passing the friend's id and
 * name as the "uid" and "name" extras.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.Friend;

class CommonFriendItemClickListener implements AdapterView.OnItemClickListener {

    final CommonFriendsActivity activity;

    CommonFriendItemClickListener(CommonFriendsActivity parent) {
        this.activity = parent;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.friends directly, so the list must show exactly those items in
        // the same order.
        Friend item = activity.friends.get(position);
        String uid = item.id;
        String name = item.name;

        activity.intent = new Intent(activity, MyCardActivity.class);
        activity.intent.putExtra("uid", uid);
        activity.intent.putExtra("name", name);
        activity.startActivity(activity.intent);

    }
}
