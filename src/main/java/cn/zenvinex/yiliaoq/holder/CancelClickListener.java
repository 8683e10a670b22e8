/*
 * Click listener that only closes the AlertDialog handed to it, giving an ArticleHolder dialog a
 * button that cancels without any further action.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {


    private final AlertDialog dialog;
    final ArticleHolder host;
    CancelClickListener(ArticleHolder articleHolder, AlertDialog mDialog) {
        this.host=articleHolder;
        this.dialog=mDialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
