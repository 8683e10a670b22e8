/*
 * Web chrome client for the release screen that keeps the activity but overrides nothing, so
 * default behaviour applies.
 */
package cn.zenvinex.yiliaoq.activity;

import android.webkit.WebChromeClient;

 class MeetingReleaseChromeClient extends WebChromeClient {
		
		MeetingReleaseChromeClient(MeetingReleaseActivity act){
			this.activity = act;
		}	
		
		final MeetingReleaseActivity activity;
		}
