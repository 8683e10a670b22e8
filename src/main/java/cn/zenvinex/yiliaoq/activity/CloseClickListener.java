/*
 * Click handler that finishes ExhibisionActivity, returning to whatever screen lies beneath it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

//关闭按钮
class CloseClickListener implements View.OnClickListener {

    final ExhibisionActivity activity;

    CloseClickListener(ExhibisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
