/*
 * Closes the card menu popup on any touch of the view it is attached to.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.MotionEvent;
import android.view.View;

class MyCardTouchDismissListener
        implements android.view.View.OnTouchListener {

    final MyCardActivity activity;

    MyCardTouchDismissListener(MyCardActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if ((activity.menuPopup != null) && (activity.menuPopup.isShowing())) {
            activity.menuPopup.dismiss();
            // Setting the field to null after dismiss lets later checks treat the popup as gone.
            activity.menuPopup = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
