/*
 * Report option of the image long-press dialog: clicking it only dismisses the dialog, with no
 * other action taken.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class ReportClickListener implements View.OnClickListener {

    final ImageLongClickListener parent;
    private final AlertDialog dialog;

    ReportClickListener(ImageLongClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override public void onClick(View arg0) {
        dialog.dismiss();
    }
}
