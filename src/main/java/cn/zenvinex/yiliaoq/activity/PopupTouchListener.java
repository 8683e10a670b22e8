/*
 * On any touch of the view it is attached to, closes groupPopup if it is showing and clears the
 * field. Returning false leaves the touch event for further handling.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener{
    final ContactActivity activity;

    PopupTouchListener(ContactActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({ "ClickableViewAccessibility" })
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.groupPopup != null && activity.groupPopup.isShowing()) {
            activity.groupPopup.dismiss();
            activity.groupPopup = null;
        }
        return false;
    }
}
