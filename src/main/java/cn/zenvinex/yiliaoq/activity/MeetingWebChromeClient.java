/*
 * Web chrome client for the details screen that holds the activity but overrides nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.webkit.WebChromeClient;

class MeetingWebChromeClient extends WebChromeClient{
		MeetingWebChromeClient(MeetingDetailsActivity act){
			this.activity  = act;
		}
		
		final MeetingDetailsActivity activity; 
		}
