/*
 * Clears the sub-area filter: it closes the sub-area popup, unchecks every option and passes a
 * null selection to onSubAreaSelected.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.MediAreaItem;

class ChannelResetClickListener implements View.OnClickListener {

	final ResourceChannelActivity activity;

	ChannelResetClickListener(ResourceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePopup.dismiss();
		for (MediAreaItem item : activity.subAreaOptions) {
			item.isChecked = false;
		}
		activity.selectedSubArea = null;
		activity.onSubAreaSelected(activity.selectedSubArea);
	}
}
