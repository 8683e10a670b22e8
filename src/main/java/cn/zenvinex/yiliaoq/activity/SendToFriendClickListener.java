/*
 * Send-to-friend option of the image long-press dialog: it closes the dialog and starts a
 * SendToFriendThread for the stored position, so the image fetch runs off the UI thread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class SendToFriendClickListener implements View.OnClickListener {

    final ImageLongClickListener parent;
    private final AlertDialog dialog;
    private final int          position;

    SendToFriendClickListener(ImageLongClickListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        new SendToFriendThread(this, position).start();
    }

}
