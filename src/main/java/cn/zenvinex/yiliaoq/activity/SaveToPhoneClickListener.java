/*
 * Save-to-phone option of the image long-press dialog: it closes the dialog and starts a
 * SaveToPhoneThread for the stored position, so the download runs off the UI thread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class SaveToPhoneClickListener implements View.OnClickListener {

    final ImageLongClickListener parent;
    private final AlertDialog dialog;
    private final int position;

    SaveToPhoneClickListener(ImageLongClickListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        new SaveToPhoneThread(this, position).start();
    }

}
