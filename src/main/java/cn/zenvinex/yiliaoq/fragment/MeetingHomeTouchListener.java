/*
 * Touch listener that dismisses a MeetingHomeFragment's popup menu when it is showing and sets the
 * field to null.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MeetingHomeTouchListener implements View.OnTouchListener {

    final MeetingHomeFragment fragment;

    MeetingHomeTouchListener(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The null check comes first because the field is cleared here, so later touches can find
        // it null.
        if (null != fragment.popupMenu && fragment.popupMenu.isShowing()) {
            fragment.popupMenu.dismiss();
            fragment.popupMenu = null;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
