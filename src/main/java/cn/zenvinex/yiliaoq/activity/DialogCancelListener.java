/*
 * Closes the given dialog when the clicked view is tapped and does nothing further with the
 * release activity it holds.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
		private final AlertDialog dialog ;
		final MeetingReleaseActivity activity ;
		DialogCancelListener(MeetingReleaseActivity MeetingRele, AlertDialog dialog){
			this.activity = MeetingRele ;
			this.dialog = dialog ;
		}
		@Override
		public void onClick(View v) {
			dialog. cancel();
			dialog. dismiss();
		}		
	}
