/*
 * Handles a tap on the follow option in the long-press dialog: it closes the dialog, then posts
 * the selected conference's cId with the activity's userId to the follow endpoint, and
 * ConferenceFocusCallback handles the reply.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.PostCancelConference;
import cn.zenvinex.yiliaoq.net.ApiRequest;

class ConferenceFocusClickListener implements View.OnClickListener {
	final ConferenceItemLongClickListener longClickListener;
	private final AlertDialog dialog;
	private final ConferenceItem item;
	
	ConferenceFocusClickListener(ConferenceItemLongClickListener longClickListener,
			AlertDialog dialog,
			ConferenceItem item) {
		this.longClickListener = longClickListener;
		this.dialog = dialog;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing first closes the dialog whatever the request's outcome.
		dialog.dismiss();
		
		PostCancelConference postData=new PostCancelConference();
		postData.setCid(item.cId);
		postData.setUid(longClickListener.conferenceActivity.userId);
		ApiRequest request=new ApiRequest("http://www.health-app.example/med/api/conference/focus/add",
				postData, new ConferenceFocusCallback(this));
		request.post();
	}
}
