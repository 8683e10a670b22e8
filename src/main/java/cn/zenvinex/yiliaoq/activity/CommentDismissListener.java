/*
 * Popup dismiss listener for CommentActivity whose onDismiss does nothing, so closing the popup
 * runs no code here.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.PopupWindow;

class CommentDismissListener implements PopupWindow.OnDismissListener {

    final CommentActivity activity;

    CommentDismissListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss() {

    }

}
