/*
 * When the row has media, shows a cancelable dialog listing the items through MediaAdapter, and
 * MediaItemClickListener fetches the chosen item. When the row has no media, shows a centered
 * toast. The media list is read from the adapter's current entry at click time.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class MediaClickListener implements View.OnClickListener {
	private final int position;
	final ConcalendarAdapter adapter;

	MediaClickListener(ConcalendarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).media != null
				&& adapter.items.get(position).media.size() > 0) {

			View resourceView = View.inflate(adapter.context,
					R.layout.alertdialog_meeting_resource, null);
			final AlertDialog dialog = new AlertDialog.Builder(adapter.context,
					R.style.dialogMeeting).create();
			ListView meetingList = (ListView) resourceView
					.findViewById(R.id.lv_resource);
			final List<Media> media = adapter.items.get(position).media;
			meetingList.setAdapter(new MediaAdapter(adapter.context, media));
			meetingList
					.setOnItemClickListener(new MediaItemClickListener(this,media,position,dialog));
			dialog.setCancelable(true);
			// Zero spacing on all four sides puts the inflated resource view flush against the
			// dialog's edges.
			dialog.setView(resourceView, 0, 0, 0, 0);
			dialog.show();
		} else if (adapter.items.get(position).media == null
				|| adapter.items.get(position).media.size() == 0) {
			// This condition is the exact complement of the first one, so every click shows either
			// the dialog or this toast.
			Toast toast = Toast.makeText(adapter.context,
					"相关资源将在大会后提供，请关注系统推送消息。", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
