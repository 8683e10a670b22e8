/*
 * Shows a copy dialog when a comment row is long-pressed. The copy button's listener receives this
 * dialog and the row position, so it can close the dialog and read that comment.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final ArticleHolder holder;

    CommentLongClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(holder.context);
        View other_view = View.inflate(holder.context, R.layout.alertdialog_comment_other, null);
        AlertDialog dialog = alert_dialog.create();
        TextView copy = (TextView) other_view.findViewById(R.id.copy);
        dialog.setCancelable(true);
        copy.setOnClickListener(new CommentCopyClickListener(this, dialog, position));
        dialog.setView(other_view, 0, 0, 0, 0);
        dialog.show();
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }
}
