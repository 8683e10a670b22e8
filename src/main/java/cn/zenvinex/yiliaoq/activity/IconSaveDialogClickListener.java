/*
 * Dismisses the save dialog, then starts an IconSaveThread that reaches the viewer activity
 * through parent to download the shown image off the UI thread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class IconSaveDialogClickListener implements View.OnClickListener {
	final IconLongClickListener parent;

	private final AlertDialog dialog;

	IconSaveDialogClickListener(IconLongClickListener parent,
			AlertDialog alertDialog) {
		this.parent = parent;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		new IconSaveThread(this).start();
	}
}
