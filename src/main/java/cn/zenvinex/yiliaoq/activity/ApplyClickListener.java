/*
 * Opens the card of the toUser of the apply entry at a fixed row position, through the adapter's
 * openMyCard.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final NewFriendActivity.ApplyAdapter adapter;
    private final int position;

    ApplyClickListener(NewFriendActivity.ApplyAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        // The position is read only at click time, so it must still index applyList then.
        adapter.openMyCard(adapter.applyList.get(position).toUser);
    }
}
