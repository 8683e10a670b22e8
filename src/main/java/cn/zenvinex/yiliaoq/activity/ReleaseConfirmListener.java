/*
 * Confirms a release by closing the dialog and then posting AddSmallConfRunnable to the web view's
 * queue, so the page's addSmallConf() runs after this click has finished.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

 class ReleaseConfirmListener implements View.OnClickListener{

		final private AlertDialog dialog;
		final MeetingReleaseActivity activity;
			ReleaseConfirmListener(MeetingReleaseActivity act,AlertDialog dialog){	
				this.activity = act;
				this.dialog = dialog;
			}
			@Override
			public void onClick(View v) {		
				dialog.cancel();
				dialog.dismiss();
				activity.meetingWebView.post(new AddSmallConfRunnable(ReleaseConfirmListener.this));
			}
		}
