/*
 * Click handler for OrganizationFragment that calls goBack on its context, which must be a
 * NewMeetingActivity for the cast to succeed.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class OrganizationClickListener implements View.OnClickListener {
    final OrganizationFragment fragment;

    OrganizationClickListener(OrganizationFragment of) {
        fragment = of;
    }

    @Override
    public void onClick(View v) {
        ((NewMeetingActivity) fragment.context).goBack();
    }
}
