/*
 * On a long press in the image viewer, inflates a small dialog layout and shows it with a save
 * option. That option's click goes to IconSaveDialogClickListener, which is given the dialog so it
 * can dismiss it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

/**
 * 长按图片后，弹出保存
 */
class IconLongClickListener implements View.OnLongClickListener {
	final ViewIconActivity activity;

	IconLongClickListener(ViewIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		View saveView = View.inflate(activity, R.layout.alertdialog_icon, null);
		AlertDialog alertDialog = new AlertDialog.Builder(activity,
				R.style.dialog).create();

		TextView photoSave = (TextView) saveView
				.findViewById(R.id.tv_save_to_phone);

		alertDialog.setCancelable(true);

		photoSave.setOnClickListener(new IconSaveDialogClickListener(this,
				alertDialog));

		alertDialog.setView(saveView, 0, 0, 0, 0);
		alertDialog.show();
		// Returning false reports the long press as not consumed.
		return false;
	}
}
