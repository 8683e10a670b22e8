/*
 * A touch listener for the detail fragment that never consumes events: onTouch always returns
 * false, so the touched view and its parents keep their normal touch handling.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
    final MessageDetailFragment fragment;

    FragmentTouchListener(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
