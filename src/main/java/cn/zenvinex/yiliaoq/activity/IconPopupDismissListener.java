/*
 * When its popup closes, this calls SelectIconActivity.resetWindowAlpha, the counterpart of the
 * dimWindow call made when the folder popup opens.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.PopupWindow;

class IconPopupDismissListener implements PopupWindow.OnDismissListener
{
	final SelectIconActivity activity;

	IconPopupDismissListener(SelectIconActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.resetWindowAlpha();
	}
}
