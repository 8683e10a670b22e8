/*
 * Click listener that closes its dialog and forwards the article's link through
 * ArticleHolder.addFavor.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class ForwardLinkListener implements View.OnClickListener {


    private final AlertDialog dialog;
    final ArticleHolder host;
       ForwardLinkListener(ArticleHolder articleHolder, AlertDialog mDialog) {
           this.host = articleHolder;
           this.dialog=mDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Text and the next two arguments stay null; the link title, image and address fill the
        // last three slots.
        host.addFavor(host.article.user.uId + "", null, null, host.article.aLinkTitle, host.article.aLinkImg, host.article.aLink);
    }
}
