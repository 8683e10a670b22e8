/*
 * Clears the date filter. It closes the date popup, unmarks every date option, sets
 * selectedDateOption to null and passes that null to setDateFilter.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.SearchDate;

class DateResetClickListener implements View.OnClickListener {
    final ConferenceChannelActivity activity;

    DateResetClickListener(ConferenceChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePopup.dismiss();
        for (SearchDate dateOption : activity.dateOptions) {
            dateOption.isSelected = false;
        }
        activity.selectedDateOption = null;
        activity.setDateFilter(activity.selectedDateOption);
    }
}
