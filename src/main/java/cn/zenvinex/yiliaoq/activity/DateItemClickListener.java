package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.LocationAdapter2;
import cn.zenvinex.yiliaoq.domain.SearchDate;

/**
 * Applies a date chosen in the date popup. It closes the popup, clears every date option's flag,
 * marks the picked one, refreshes the adapter, then stores it as selectedDateOption and passes it
 * to setDateFilter.
 */
class DateItemClickListener implements AdapterView.OnItemClickListener {
    final ConferenceChannelActivity activity;
    private final LocationAdapter2 adapter;

    DateItemClickListener(ConferenceChannelActivity activity, LocationAdapter2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.datePopup.dismiss();
        for (SearchDate dateOption : activity.dateOptions) {
            dateOption.isSelected = false;
        }
        // Positions are offset by one, so list position 1 selects dateOptions index 0.
        activity.dateOptions.get(position - 1).isSelected = true;
        adapter.notifyDataSetChanged();
        activity.selectedDateOption = activity.dateOptions.get(position - 1);
        activity.setDateFilter(activity.selectedDateOption);
    }
}
