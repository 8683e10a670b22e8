/*
 * Handles the navigation button of a MeetingHomeFragment. Without the isLogin preference it only
 * shows a login prompt. When logged in, it opens HomeActivity only if target_app_name differs from
 * app_name and the NewMeetingActivity was launched, or has openType "1" with a null flag; every
 * other logged-in case finishes the activity.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class MeetingHomeNavClickListener implements View.OnClickListener {

    final MeetingHomeFragment fragment;

    MeetingHomeNavClickListener(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onClick(View v) {
        // isLogin defaults to false, so a missing preference counts as logged out.
        boolean islogin = MyApplication.getInstance().getPrefs().getBoolean("isLogin", false);
        if (islogin) {
            if (!fragment.getString(R.string.target_app_name).equals(fragment.getString(R.string.app_name))) {
                if (((NewMeetingActivity) fragment.activity).launched || ("1".equals(((NewMeetingActivity) fragment.activity).openType) && ((NewMeetingActivity) fragment.activity).flag == null)) {
                    // The fragment's shared intent is retargeted to HomeActivity, replacing
                    // whatever class it held before.
                    fragment.intent.setClass(fragment.activity, HomeActivity.class);
                    ((NewMeetingActivity) fragment.activity).startActivity(fragment.intent);
                } else {
                    ((NewMeetingActivity) fragment.activity).finish();
                }
            } else {
                ((NewMeetingActivity) fragment.activity).finish();
            }
        } else {
            Toast.makeText(fragment.activity, "请您先登录！", Toast.LENGTH_SHORT).show();
        }
    }

}
