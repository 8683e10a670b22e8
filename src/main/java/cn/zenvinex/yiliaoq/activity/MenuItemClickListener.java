/*
 * Handles picks in ContactActivity's add menu by list position: 0 starts friend selection, 1 opens
 * AddFriendActivity and 2 shows the invite dialog. Other positions do nothing. Each handled case
 * closes addPopup; in case 0 that happens only after selectFriends returns.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.util.AppUtil;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    MenuItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                activity.selectFriends();
                activity.addPopup.dismiss();
                break;
            case 1:
                activity.addPopup.dismiss();
                // The target class is resolved against the application context from AppUtil rather
                // than the activity.
                intent.setClass(AppUtil.getAppContext(),
                        AddFriendActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                activity.addPopup.dismiss();
                activity.showInviteDialog();
                break;
            default:
                break;
        }
    }
}
