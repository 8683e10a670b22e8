/*
 * Starts deleting the holder's article by passing its aId to holder.deleteCircle, then closes the
 * confirming dialog.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class DeletePostClickListener implements View.OnClickListener {
    final ArticleHolder holder;
    private final AlertDialog dialog;

    DeletePostClickListener(ArticleHolder holder, AlertDialog dialog) {
        super();
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // aId is read at click time, so it belongs to whichever article the holder shows then.
        int aId = holder.article.aId;
        holder.deleteCircle(aId);
        this.dialog.dismiss();
    }
}
