/*
 * Touch listener for the meeting details screen that never consumes events: returning false lets
 * the view handle every touch itself.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MeetingTouchListener implements View.OnTouchListener{
		
		MeetingTouchListener(MeetingDetailsActivity act){	
			this.activity = act;
		}
		final MeetingDetailsActivity activity; 
        
        @Override
        @SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
	}
