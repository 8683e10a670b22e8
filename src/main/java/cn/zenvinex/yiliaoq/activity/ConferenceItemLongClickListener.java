/*
 * On a long press, records the row in the activity's selectedIndex and shows a cancelable dialog
 * with one text option reading "Follow conference". A tap on that option goes to
 * ConferenceFocusClickListener together with the row's ConferenceItem.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;

class ConferenceItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final ConferenceActivity conferenceActivity;
	
	ConferenceItemLongClickListener(ConferenceActivity conferenceActivity) {
		this.conferenceActivity = conferenceActivity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		conferenceActivity.selectedIndex=position;
		ConferenceItem selectedConference=(ConferenceItem) conferenceActivity.conferences.get(position);
		
		View alertDialogLayout = View.inflate(conferenceActivity, R.layout.alertdialog_icon,null);
		AlertDialog selectionDialog=new AlertDialog.Builder(conferenceActivity,R.style.dialog).create();
		TextView option=(TextView) alertDialogLayout.findViewById(R.id.tv_save_to_phone);
		option.setText("关注会议");
		
		selectionDialog.setCancelable(true);
		option.setOnClickListener(new ConferenceFocusClickListener(this, selectionDialog, 
				selectedConference));
		// Zero spacing on every side lets the inflated layout fill the dialog without extra
		// padding.
		selectionDialog.setView(alertDialogLayout,0,0, 0, 0);
		selectionDialog.show();
		
		// Returning true consumes the long press, so the regular item click does not fire as well.
		return true;
	}
}
