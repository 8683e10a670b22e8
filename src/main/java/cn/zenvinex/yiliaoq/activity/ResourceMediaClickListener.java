/*
 * Opens a media item from the resource list according to its type string. Type 1 starts the PPT
 * viewer. Type 2 starts the video player directly on Wi-Fi and otherwise first asks for
 * confirmation in a dialog. Any other type does nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;

class ResourceMediaClickListener implements View.OnClickListener {

	final ResourceActivity.MediaAdapter opener;
	private final String type;
	private final Media media;

	ResourceMediaClickListener(ResourceActivity.MediaAdapter opener, String type, Media media) {
		this.opener = opener;
		this.type = type;
		this.media = media;
	}

	@Override
	public void onClick(View v) {
		// One intent is built here and handed to the dialog's confirm listener, which sets its
		// target only when the user agrees.
		Intent intent = new Intent();
		if ("1".equals(type)) {
			intent.setClass(opener.activity, ViewPPTActivity.class);
			intent.putExtra("media", media);
			opener.activity.startActivity(intent);
		} else if ("2".equals(type)) {
			if (ResourceActivity.isWifiConnected(opener.activity)) {
				intent.setClass(opener.activity, VideoActivity.class);
				intent.putExtra("media", media);
				opener.activity.startActivity(intent);
			} else {
				View dialogView = View.inflate(opener.activity, R.layout.alertdialog_resource_tip, null);
				AlertDialog dialog = new AlertDialog.Builder(opener.activity, R.style.dialog).create();
				// 确定按钮，播放视频
				((Button) dialogView.findViewById(R.id.yes)).setOnClickListener(
						new VideoDialogConfirmListener(this, dialog, intent, media));
				((Button) dialogView.findViewById(R.id.no)).setOnClickListener(
						new DialogDismissListener(this, dialog));

				dialog.setCancelable(true);
				// Zero spacing lets the custom layout fill the dialog.
				dialog.setView(dialogView, 0, 0, 0, 0);
				dialog.show();
			}
		}
	}
}
