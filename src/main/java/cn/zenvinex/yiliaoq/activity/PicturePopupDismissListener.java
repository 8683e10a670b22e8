/*
 * When its popup closes, this calls SelectPictureActivity.resetWindowAlpha, the counterpart of the
 * dimWindow call made when the folder popup opens.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.PopupWindow;

class PicturePopupDismissListener implements PopupWindow.OnDismissListener
{
	final SelectPictureActivity activity;

	PicturePopupDismissListener(SelectPictureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.resetWindowAlpha();
	}
}
