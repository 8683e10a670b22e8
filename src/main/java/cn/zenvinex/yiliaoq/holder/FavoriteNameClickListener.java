/*
 * Opens the card screen for a favorite's author when the name is tapped, with the same uid and
 * name extras as the avatar listener.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;

class FavoriteNameClickListener implements View.OnClickListener {
    final FavoriteItemHolder parent;

    FavoriteNameClickListener(FavoriteItemHolder parent) {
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
