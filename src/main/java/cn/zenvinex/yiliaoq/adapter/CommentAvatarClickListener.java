/*
 * Avatar click listener for a comment row that stores the row position and hands it to
 * CommentAdapter.openCommenter when the avatar is tapped.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener {
    
    final CommentAdapter adapter;
    private final int position;

    CommentAvatarClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openCommenter(position);
    }

}
