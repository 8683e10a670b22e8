/*
 * Fills the calendar screen's list from a message. For what 1, a non-empty list replaces the
 * shared concalendars contents and refreshes the adapter; otherwise the list is hidden and the
 * empty layout is shown.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

@SuppressWarnings("unused")
  class CalendarListHandler extends Handler{
		CalendarListHandler(CanlendarSeconActivity act){
			this.activity = act;
		}
		final CanlendarSeconActivity activity; 
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				List getInfos=(List) msg.obj;
				// A null or empty list leaves the old concalendars entries in place but hides them
				// behind the empty layout.
				if(getInfos!=null&&getInfos.size()!=0){
					activity.listView.setVisibility(View.VISIBLE);
					activity. emptyLayout.setVisibility(View.GONE);
					activity.concalendars.clear();
					activity.concalendars.addAll(getInfos);
					activity.adapter.notifyDataSetChanged();
				}else{
					activity.listView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
		}		
	}
