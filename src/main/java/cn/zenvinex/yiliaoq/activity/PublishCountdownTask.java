/*
 * Runs a one-second countdown on the publish screen, using gridColumns as the counter. Each run
 * decrements the counter and, while it stays above zero, schedules refreshTask again after one
 * second. At zero it re-enables submit and exit, shows net_error, hides the loading overlay and
 * resets the counter. Starting from 3, the runs leave 2 and then 1, and the third run reaches 0.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.R;

class PublishCountdownTask implements Runnable {
    final PublishActivity activity;

    PublishCountdownTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gridColumns = activity.gridColumns - 1;
        if (activity.gridColumns > 0) {
            activity.handler.postDelayed(activity.refreshTask, 1000);
        } else {
            activity.submitEnabled = true;
            activity.exitEnabled = true;
            Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            activity.loadingLayout.setVisibility(View.GONE);
            // Resetting lets the next countdown start again from 3.
            activity.gridColumns = 3;
        }
    }
}
