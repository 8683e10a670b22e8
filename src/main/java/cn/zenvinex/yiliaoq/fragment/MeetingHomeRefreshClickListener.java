/*
 * Menu item handler for a MeetingHomeFragment that dismisses the popup menu and then calls the
 * fragment's share method.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

class MeetingHomeRefreshClickListener implements View.OnClickListener {

    final MeetingHomeFragment fragment;

    MeetingHomeRefreshClickListener(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupMenu.dismiss();
        fragment.share();
    }
}
