/*
 * Dialog dismiss listener that, once the dialog closes, installs a touch listener on the given
 * text view that never consumes events. This replaces any touch listener the view had before.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.DialogInterface;
import android.widget.TextView;

class DismissListener implements DialogInterface.OnDismissListener {


    final EnternameSuccessActivity activity;
    private final TextView view;

    DismissListener(EnternameSuccessActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        view.setOnTouchListener(new NoOpTouchListener(this));
    }
}
