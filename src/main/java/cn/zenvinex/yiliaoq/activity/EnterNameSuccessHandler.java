/*
 * Updates EnternameSuccessActivity: what 1 stores the list from obj as the activity's applies and
 * calls fillApplyInfo. What 2 takes the first conference of a GetMyConferenceList, keeps it as
 * conferenceItem and fills the title, start, end and place views.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

class EnterNameSuccessHandler extends Handler {
	final EnternameSuccessActivity activity;

	EnterNameSuccessHandler(EnternameSuccessActivity activity)	{
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg){
        switch(msg.what){
        case 1:
        	activity.applies=(List) msg.obj;
        	activity.fillApplyInfo();
			break;
        
		case 2:
			GetMyConferenceList  myconferenceInfo=(GetMyConferenceList) msg.obj;
			List<ConferenceItem> conferenceList=myconferenceInfo.conference;
			if(conferenceList!=null&&conferenceList.size()>0){
				activity.conferenceItem=conferenceList.get(0);
				// Each view is set only when its source is non-null, so missing data keeps the
				// previous text; the place line is gated on cArea alone and appends cAddress after
				// two spaces.
				if(activity.conferenceItem.cTitle!=null){
					activity.entername.setText(activity.conferenceItem.cTitle);}
				if(FormatUtil.formatDateTime(activity.conferenceItem.cStartDt)!=null){
					activity.startDate.setText(FormatUtil.formatDateTime(activity.conferenceItem.cStartDt));}
				if(FormatUtil.formatDateTime(activity.conferenceItem.cEndDt)!=null){
					activity.endDate.setText(FormatUtil.formatDateTime(activity.conferenceItem.cEndDt));}
				if(activity.conferenceItem.cArea!=null){
					activity.spaceArea.setText(activity.conferenceItem.cArea+"  "+activity.conferenceItem.cAddress);}}
			break;

		default:
			break;}
	}
	
}
