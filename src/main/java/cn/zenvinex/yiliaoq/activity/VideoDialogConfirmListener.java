/*
 * Confirms the video tip dialog: it closes the dialog, points the intent built by the media click
 * handler at the video player with the media attached, and starts it from that handler's activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Media;

class VideoDialogConfirmListener implements View.OnClickListener {

	final ResourceMediaClickListener parent;
	private final AlertDialog dialog;
	private final Intent intent;
	private final Media media;

	VideoDialogConfirmListener(ResourceMediaClickListener parent, AlertDialog dialog, Intent intent, Media media) {
		this.parent = parent;
		this.dialog = dialog;
		this.intent = intent;
		this.media = media;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		intent.setClass(parent.opener.activity, VideoActivity.class);
		intent.putExtra("media", media);
		parent.opener.activity.startActivity(intent);
	}
}
