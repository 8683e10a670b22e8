/*
 * On a long press of a favourites row it shows a cancelable dialog built from
 * alertdialog_cancel_save. Clicking its cancel_save view runs CancelSaveClickListener for that
 * row's position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

/***
 * 取消保存
 * 
 */
class SaveItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MySaveActivity saveActivity;

	SaveItemLongClickListener(MySaveActivity activity) {
		saveActivity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// 弹出取消收藏对话框
		AlertDialog.Builder alerDialog = new AlertDialog.Builder(saveActivity, R.style.dialog);
		View alerView = View.inflate(saveActivity, R.layout.alertdialog_cancel_save, null);
		final AlertDialog alert = alerDialog.create();

		TextView takePhoto = (TextView) alerView.findViewById(R.id.cancel_save);
		alert.setCancelable(true);

		takePhoto.setOnClickListener(new CancelSaveClickListener(this, alert, position));
		alert.setView(alerView, 0, 0, 0, 0);
		alert.show();
		// Returning true consumes the long press, so the list does not go on to treat it as a
		// normal item click.
		return true;
	}
}
