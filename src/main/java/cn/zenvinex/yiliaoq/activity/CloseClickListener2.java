/*
 * Click listener that finishes the given ViewZoomImageActivity on any click, closing the zoomed
 * image screen.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final ViewZoomImageActivity activity;

    CloseClickListener2(ViewZoomImageActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
