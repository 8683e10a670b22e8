/*
 * Name click listener for a comment row that, like the avatar listener, passes its stored position
 * to CommentAdapter.openCommenter on click.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class CommentNameClickListener implements View.OnClickListener {
    
    final CommentAdapter adapter;
    private final int position;
    
    CommentNameClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openCommenter(position);
    }

}
