/*
 * Handles a tap in the sub-area popup list: it closes the popup, marks only the tapped option as
 * checked, redraws the list and reports that option to the activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.LocationAdapter;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

	final ResourceChannelActivity activity;
	private final LocationAdapter adapter;

	AreaItemClickListener(ResourceChannelActivity activity, LocationAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.datePopup.dismiss();
		for (MediAreaItem item : activity.subAreaOptions) {
			item.isChecked = false;
		}
		// Rows are offset by one against subAreaOptions, so position 1 selects index 0.
		activity.subAreaOptions.get(position - 1).isChecked = true;
		adapter.notifyDataSetChanged();
		activity.onSubAreaSelected(activity.subAreaOptions.get(position - 1));
	}

}
