/*
 * Opens NewMeetingActivity for a tapped conference row, passing OpenType "1", the activity's
 * userId and that row's cId.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;

class ConferenceItemClickListener implements AdapterView.OnItemClickListener {
	final ConferenceActivity conferenceActivity;
	
	ConferenceItemClickListener(ConferenceActivity conferenceActivity) {
		this.conferenceActivity = conferenceActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent=new Intent(conferenceActivity, NewMeetingActivity.class);
		intent.putExtra("OpenType", "1");
		intent.putExtra("uid", conferenceActivity.userId);
		// position indexes conferenceActivity.conferences directly, so that list must hold the
		// rows in the order the list view shows them.
		intent.putExtra("cid", ((ConferenceItem) conferenceActivity.conferences.get(position)).cId);
		conferenceActivity.startActivity(intent);
		
	}
}
