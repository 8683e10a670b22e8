/*
 * Closes the dialog that PptItemClickListener shows when not on Wi-Fi, without reporting a read or
 * recoloring the row.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PptItemClickListener parent;
    private final AlertDialog dialog;

    CancelDialogListener(PptItemClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
