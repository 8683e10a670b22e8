/*
 * Clears the location filter. It closes the location popup, unmarks every location option, sets
 * selectedLocationOption to null and passes that null to setLocation.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;

class LocationResetClickListener implements View.OnClickListener{
	final ConferenceChannelActivity activity;

	LocationResetClickListener(ConferenceChannelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.locationPopup.dismiss();
		for (ConfereceSearchOpotionLocation locationOption : activity.locationOptions) {
			locationOption.isSelected = false;
		}
		activity.selectedLocationOption = null;
		activity.setLocation(activity.selectedLocationOption);
	}
}
