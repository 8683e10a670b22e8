/*
 * Closes NewFriendActivity when the bound view is clicked.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

/**
 * 返回
 */
class FinishClickListener implements View.OnClickListener {
    final NewFriendActivity friendActivity;

    FinishClickListener(NewFriendActivity activity) {
        friendActivity = activity;
    }

    @Override
    public void onClick(View v) {
        friendActivity.finish();
    }
}
