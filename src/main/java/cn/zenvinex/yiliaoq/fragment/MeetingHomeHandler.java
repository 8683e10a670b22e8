/*
 * Applies loaded data to a MeetingHomeFragment: what 1 carries a GetMyConferenceList and what 2
 * carries a User, as produced by the conference and user HTTP callbacks. Any other code is
 * ignored.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.domain.User;

class MeetingHomeHandler extends Handler {

	final MeetingHomeFragment fragment;

	MeetingHomeHandler(MeetingHomeFragment meetingHomeFragment) {
		this.fragment = meetingHomeFragment;
	}
	
	/**
	 * 处理会议详情和用户信息
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		    GetMyConferenceList list = (GetMyConferenceList) msg.obj;
		    fragment.bottomBarEnabled = true;
		    // Only the first conference is used; an empty list throws IndexOutOfBoundsException,
		    // as does an empty cImages list two lines below.
		    fragment.conference = list.conference.get(0);
		    // The conference is stored before initTitleBar and setIcon run, because both read
		    // fragment.conference.
		    fragment.initTitleBar();
		    ((NewMeetingActivity) fragment.activity).setIcon(fragment.conference.cIcon);
      	    MyApplication.imageLoader.displayImage(fragment.conference.cImages.get(0).imgUrl, fragment.bottomBar, MyApplication.displayOptions);
			break;
		case 2:
		    fragment.user = (User) msg.obj;
		    fragment.updateUserInfo();
			break;
		default:
			break;
		}
	}

}
