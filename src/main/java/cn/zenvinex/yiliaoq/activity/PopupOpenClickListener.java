/*
 * Opens SelectIconActivity's folder popup. toggleDirPopup runs first because dirPopup is set to
 * null after each folder pick. The popup is then shown 408 dp up from selectButton and the window
 * is dimmed.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.util.AppUtil;

class PopupOpenClickListener implements View.OnClickListener
{
	final SelectIconActivity activity;

	PopupOpenClickListener(SelectIconActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.toggleDirPopup();
		activity.dirPopup.setAnimationStyle(R.style.post_popupwindow_anim);
		activity.dirPopup.showAsDropDown(activity.selectButton, 0,
				-AppUtil.dpToPx(408));
		activity.dimWindow();
	}
}
