/*
 * Click handler for a MeetingHomeFragment's menu button: it calls togglePopup, then shows
 * popupMenu as a drop-down under the clicked view, shifted 8 dp down.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.util.AppUtil;

class MeetingHomeMenuClickListener implements View.OnClickListener {

    final MeetingHomeFragment fragment;

    MeetingHomeMenuClickListener(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.togglePopup();
        fragment.popupMenu.showAsDropDown(v, 0, AppUtil.dpToPx(8));
    }
}
