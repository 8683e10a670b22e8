/*
 * Handles a tap in the type popup list: it closes the location popup, marks only the tapped
 * typeOptions entry as selected, redraws the list, stores that entry as selectedLocation and
 * passes it to onTypeSelected.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.LocationAdapter2;
import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;

class LocationItemClickListener2 implements AdapterView.OnItemClickListener {

	final ResourceChannelActivity activity;
	private final LocationAdapter2 adapter;

	LocationItemClickListener2(ResourceChannelActivity activity, LocationAdapter2 adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.locationPopup.dismiss();
		for (ConfereceSearchOpotionLocation item : activity.typeOptions) {
			item.isSelected = false;
		}
		// Unlike the sub-area list, position maps straight to the index with no offset of one.
		activity.typeOptions.get(position).isSelected = true;
		adapter.notifyDataSetChanged();
		activity.selectedLocation = activity.typeOptions.get(position);
		activity.onTypeSelected(activity.selectedLocation);
	}

}
