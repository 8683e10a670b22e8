/*
 * Handles a back click for a LivelistFragment: with an initialCid it finishes the hosting
 * NewMeetingActivity, otherwise it calls the activity's goBack.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class LivelistClickListener implements View.OnClickListener {

    final LivelistFragment fragment;

    LivelistClickListener(LivelistFragment livelistFragment) {
        this.fragment = livelistFragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment's activity to be a NewMeetingActivity.
        if (fragment.initialCid != null) {
            ((NewMeetingActivity) fragment.activity).finish();
        } else {
            ((NewMeetingActivity) fragment.activity).goBack();
        }
    }

}
