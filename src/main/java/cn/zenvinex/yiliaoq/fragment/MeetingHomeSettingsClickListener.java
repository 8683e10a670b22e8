/*
 * Menu item handler for a MeetingHomeFragment: it dismisses the popup menu, then starts
 * SettingActivity from the fragment's activity with an explicit intent.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.SettingActivity;

class MeetingHomeSettingsClickListener implements View.OnClickListener {

    final MeetingHomeFragment fragment;

    MeetingHomeSettingsClickListener(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupMenu.dismiss();
        Intent intent = new Intent(fragment.activity, SettingActivity.class);
        fragment.activity.startActivity(intent);

    }
}
