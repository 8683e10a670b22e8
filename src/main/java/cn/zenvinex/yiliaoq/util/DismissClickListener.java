/*
 * Closes the given dialog on click; the update dialog uses it for its cancel button.
 */
package cn.zenvinex.yiliaoq.util;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
