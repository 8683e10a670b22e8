/*
 * Click listener that closes its dialog, then sends the text typed into the holder's shareView
 * through ArticleHolder.addFavor.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class CommentSendListener implements View.OnClickListener {


    private final AlertDialog dialog;
    final ArticleHolder host;
    CommentSendListener(ArticleHolder articleHolder, AlertDialog mDialog) {
        this.host=articleHolder;
        this.dialog=mDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String text = host.shareView.getText().toString().trim();
        // Appending "" turns the author's uId into a string; the trimmed text fills the second
        // argument and the last four stay null.
        host.addFavor(host.article.user.uId+"", text, null, null, null, null);
    }
}
