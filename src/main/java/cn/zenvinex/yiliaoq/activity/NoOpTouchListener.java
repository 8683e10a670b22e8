/*
 * Touch listener whose onTouch always returns false, so no event is consumed and each touch goes
 * on to the view's normal handling.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final DismissListener owner;

    NoOpTouchListener(DismissListener dismissListener) {
        owner = dismissListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed. The lint suppression covers a touch
        // listener that does not call performClick.
        return false;
    }
}
