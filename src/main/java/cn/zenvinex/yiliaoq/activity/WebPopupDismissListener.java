/*
 * Dismiss listener for a ResourceWebActivity popup; its onDismiss does nothing, so closing the
 * popup has no side effects here.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.PopupWindow;

class WebPopupDismissListener implements PopupWindow.OnDismissListener
{
	final ResourceWebActivity activity;

	WebPopupDismissListener(ResourceWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
	}
}
