/*
 * Confirms a ContactActivity dialog. It dismisses the AlertDialog it was built with before calling
 * activity.shareApp, so the dialog is gone before sharing begins.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener{
    final ContactActivity activity;
    private final AlertDialog dialog;

    DialogConfirmClickListener(ContactActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.shareApp();
    }
}
