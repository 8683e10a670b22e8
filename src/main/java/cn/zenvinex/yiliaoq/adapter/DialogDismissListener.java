/*
 * Click handler that only closes the given AlertDialog; ResourceClickListener puts it on the "no"
 * button of the video prompt.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ResourceClickListener parentListener;

	DialogDismissListener(ResourceClickListener parentListener,
			AlertDialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
