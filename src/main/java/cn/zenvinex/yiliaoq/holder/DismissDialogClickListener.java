/*
 * Closes the dialog it was built with when the view is clicked, and does nothing else.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ArticleHolder holder;
    /**
     * The dialog to close, fixed at construction.
     */
    private final AlertDialog dialog;

    DismissDialogClickListener(ArticleHolder holder, AlertDialog dialog) {
        super();
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
