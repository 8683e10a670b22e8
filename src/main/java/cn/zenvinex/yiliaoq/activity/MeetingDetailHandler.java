/*
 * For message 1, stores the parsed conference summary on the details activity and calls
 * updateCounts so the screen reflects it; other message codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetConferenceSmall;

class MeetingDetailHandler extends Handler{
		
		MeetingDetailHandler(MeetingDetailsActivity act){
			this.activity = act;
		}
		final MeetingDetailsActivity activity; 
		
		@Override
		public void handleMessage(Message msg) {
		   switch(msg.what){
			case 1: 
				activity.conferenceInfo = (GetConferenceSmall) msg.obj;
				activity.updateCounts();
				break;			
			}
		}
	}
