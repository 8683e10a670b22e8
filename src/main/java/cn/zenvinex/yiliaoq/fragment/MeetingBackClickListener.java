/*
 * Back button for the detail fragment: a null or empty openType calls NewMeetingActivity.goBack,
 * "1" finishes that activity, and any other value does nothing.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class MeetingBackClickListener implements View.OnClickListener {
    final MessageDetailFragment fragment;

    MeetingBackClickListener(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.openType))
            ((NewMeetingActivity) fragment.context).goBack();
        else if ("1".equals(fragment.openType))
            ((NewMeetingActivity) fragment.context).finish();
    }
}
