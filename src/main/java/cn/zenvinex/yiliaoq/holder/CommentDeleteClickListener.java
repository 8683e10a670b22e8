/*
 * Delete button of the own-comment dialog: it closes the dialog, then asks the article holder to
 * delete the comment, passing its id as a string together with its list position.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class CommentDeleteClickListener implements View.OnClickListener {
    final CommentActionSpan parent;
    private final AlertDialog dialog;
    private final int position;

    CommentDeleteClickListener(CommentActionSpan parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String commentId = parent.parent.holder.article.comments.get(position).comtId + "";
        parent.parent.holder.deleteComment(commentId, position);
    }
}
