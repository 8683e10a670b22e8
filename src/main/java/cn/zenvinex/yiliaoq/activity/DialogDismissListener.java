/*
 * Closes the dialog it was given when clicked and does nothing else; the media click handler wires
 * it to the dialog's no button.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final ResourceMediaClickListener parent;
	private final AlertDialog dialog;

	DialogDismissListener(ResourceMediaClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
