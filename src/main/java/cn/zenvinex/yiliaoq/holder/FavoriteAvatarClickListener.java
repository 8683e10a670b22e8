/*
 * Opens the card screen for a favorite's author when the avatar is tapped, using the uid and name
 * that bindData stored on the holder, whoever the author is.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;

class FavoriteAvatarClickListener implements View.OnClickListener {
    final FavoriteItemHolder parent;

    FavoriteAvatarClickListener(FavoriteItemHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.intent.setClass(parent.context, MyCardActivity.class);
        parent.intent.putExtra("uid", parent.userId);
        parent.intent.putExtra("name", parent.userName);
        parent.context.startActivity(parent.intent);
    }
}
