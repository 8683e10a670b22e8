/*
 * Click handler that calls the detail fragment's share method only once its dataReady flag is
 * true; earlier clicks are ignored.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MessageDetailFragment fragment;

    ToggleClickListener(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dataReady) {
            fragment.share();
        }
    }
}
