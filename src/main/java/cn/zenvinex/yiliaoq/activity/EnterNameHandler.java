/*
 * Updates EnternameActivity when its requests finish: what 1 asks the activity to fill in the user
 * details, and what 2 shows the title, day and area of the first conference in the list.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;

import java.util.List;

class EnterNameHandler extends Handler {
	final EnternameActivity activity;

	EnterNameHandler(EnternameActivity activity)	{
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 1:
			activity.fillUserInfo();
			break;
		
		case 2:
			GetMyConferenceList  myconferenceInfo=(GetMyConferenceList) msg.obj;
			List<ConferenceItem> conferenceList=myconferenceInfo.conference;
			// A null or empty conference list leaves the three views unchanged.
			if(conferenceList!=null&&conferenceList.size()>0){
				ConferenceItem myconferenceItem=conferenceList.get(0);
				activity.titleView.setText(myconferenceItem.cTitle);
				activity.dateView.setText(myconferenceItem.conDay);
				activity.spaceView.setText(myconferenceItem.cArea);}
			break;
		
		default:
			break;
		}
	}
	
}
