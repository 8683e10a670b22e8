/*
 * Applies a location chosen in the location popup. It closes the popup, clears every option's
 * flag, marks the picked one, refreshes the adapter and passes the option to activity.setLocation.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.LocationAdapter2;
import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final ConferenceChannelActivity activity;
    private final LocationAdapter2 adapter;

    LocationItemClickListener(ConferenceChannelActivity activity, LocationAdapter2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.locationPopup.dismiss();
        for (ConfereceSearchOpotionLocation locationOption : activity.locationOptions) {
            locationOption.isSelected = false;
        }
        // Positions are offset by one, so list position 1 selects locationOptions index 0.
        activity.locationOptions.get(position - 1).isSelected = true;
        adapter.notifyDataSetChanged();
        // The same element is kept as selectedLocationOption for later use by the activity.
        activity.selectedLocationOption = activity.locationOptions.get(position - 1);
        activity.setLocation(activity.selectedLocationOption);
    }
}
