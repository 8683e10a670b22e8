/*
 * Copy action of the long-press comment dialog: it dismisses the dialog, copies the text of the
 * comment at the given position to the clipboard through ArticleHolder, and shows a short toast.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class CommentCopyClickListener implements View.OnClickListener {
    final CommentLongClickListener parent;
    private final AlertDialog dialog;
    private final int position;

    CommentCopyClickListener(CommentLongClickListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ArticleHolder.copyToClipboard(parent.holder.article.comments.get(position).comtInfo, parent.holder.context);
        Toast.makeText(parent.holder.context, "已复制！", Toast.LENGTH_SHORT).show();
    }
}
