/*
 * Dialog button listener: it closes the dialog, copies the bound text with
 * EnternameSuccessActivity.copyToClipboard, then toasts "copied". The text is fixed when the
 * listener is built.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.util.ToastUtil;

class EnterNameSuccessCopyListener implements View.OnClickListener {
	final EnternameSuccessActivity activity;
	private final AlertDialog dialog;
	private final String text;

	EnterNameSuccessCopyListener(EnternameSuccessActivity activity,
			AlertDialog dialog,String text) {
		this.activity=activity;
		this.dialog=dialog;
		this.text=text;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EnternameSuccessActivity.copyToClipboard(text,activity);
		ToastUtil.showToast(activity, "已复制！");
	}

}
