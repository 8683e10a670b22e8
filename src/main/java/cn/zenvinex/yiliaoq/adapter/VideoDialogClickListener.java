/*
 * Confirm button of the off-Wi-Fi video prompt: it closes the dialog, then starts VideoActivity
 * with the chosen Media, reusing the intent built by ResourceClickListener.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.VideoActivity;
import cn.zenvinex.yiliaoq.domain.Media;

class VideoDialogClickListener implements View.OnClickListener {
	private final Intent intent;
	private final Media media;
	private final AlertDialog dialog;
	final ResourceClickListener parentListener;

	VideoDialogClickListener(ResourceClickListener parentListener,
			AlertDialog dialog, Intent intent, Media media) {
		this.parentListener = parentListener;
		this.dialog = dialog;
		this.intent = intent;
		this.media = media;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first so it is gone when the user returns from the video.
		dialog.dismiss();
		intent.setClass(parentListener.resourceAdapter.context,
				VideoActivity.class);
		intent.putExtra("media", media);
		parentListener.resourceAdapter.context.startActivity(intent);
	}
}
