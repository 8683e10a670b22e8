/*
 * Clears the whole area filter: it closes the area popup, deselects every item in every group,
 * drops both the area and sub-area choices, and reloads with no area.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;

class ChannelConfirmClickListener implements View.OnClickListener {

	final ResourceChannelActivity activity;

	ChannelConfirmClickListener(ResourceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.areaPopup.dismiss();
		for (GroupState group : activity.areaOptions) {
			for (ItemState item : group.getItems()) {
				item.setSelected(false);
			}
		}
		// selectedArea is saved first because it is set to null on the next line.
		activity.previousArea = activity.selectedArea;
		activity.selectedArea = null;
		activity.onSubAreaSelected(null);
		activity.subAreaOptions.clear();
		// 清空后，搜索全部城市
		activity.onAreaSelected(activity.selectedArea);
	}
}
