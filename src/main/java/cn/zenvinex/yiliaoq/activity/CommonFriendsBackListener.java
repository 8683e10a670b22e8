/*
 * Click listener that finishes CommonFriendsActivity on any click.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class CommonFriendsBackListener implements View.OnClickListener {

    final CommonFriendsActivity activity;

    CommonFriendsBackListener(CommonFriendsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
