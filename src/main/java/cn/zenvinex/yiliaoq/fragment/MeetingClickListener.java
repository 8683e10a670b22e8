/*
 * Click handler for MessageFragment that calls goBack on its context, which must be a
 * NewMeetingActivity for the cast to succeed.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class MeetingClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MeetingClickListener(MessageFragment mf) {
        fragment = mf;
    }

    @Override
    public void onClick(View v) {
        ((NewMeetingActivity) fragment.context).goBack();
    }
}
