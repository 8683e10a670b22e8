/*
 * Click handler that finishes ExhibisionDetailActivity, returning to whatever screen lies beneath
 * it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class CloseDetailClickListener implements View.OnClickListener {

    final ExhibisionDetailActivity activity;

    CloseDetailClickListener(ExhibisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
