/*
 * Dismiss listener for the detail fragment's popup; onDismiss does nothing, so closing the popup
 * has no side effect here.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MessageDetailFragment fragment;

    PopupDismissListener(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void onDismiss() {

    }
}
