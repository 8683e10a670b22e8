/*
 * Listens for a popup on the meeting details screen closing; its onDismiss body is empty, so
 * dismissal triggers nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.PopupWindow;

   class MeetingPopupDismissListener implements PopupWindow.OnDismissListener{
		MeetingPopupDismissListener(MeetingDetailsActivity act){
			this.activity = act;
		}
		final MeetingDetailsActivity activity; 
		
		@Override
		public void onDismiss() {
			
		}
	}
