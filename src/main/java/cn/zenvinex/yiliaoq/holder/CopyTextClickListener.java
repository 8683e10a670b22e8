/*
 * Closes its dialog, copies the trimmed text of holder.shareView to the clipboard through
 * ArticleHolder.copyToClipboard and confirms with a toast.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * 点击复制文字
 */
class CopyTextClickListener implements View.OnClickListener {
    final ArticleHolder holder;
    /**
     * The dialog offering the copy action; it is dismissed before the copy.
     */
    private final AlertDialog dialog;

    CopyTextClickListener(ArticleHolder holder, AlertDialog dialog) {
        super();
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ArticleHolder.copyToClipboard(holder.shareView.getText().toString().trim(), holder.context);
        Toast.makeText(holder.context,"已复制！", Toast.LENGTH_SHORT).show();
    }
}
