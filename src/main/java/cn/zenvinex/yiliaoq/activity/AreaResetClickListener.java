/*
 * Clears the area filter when its reset control is clicked. It closes the area popup, unmarks
 * every item in each area group, then hands the null selection to the activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;

import java.util.List;

class AreaResetClickListener implements View.OnClickListener {
    final ConferenceChannelActivity activity;

    AreaResetClickListener(ConferenceChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.areaPopup.dismiss();
        for (GroupState areaOption : activity.areaOptions) {
            List<ItemState> items = areaOption.getItems();
            for (ItemState item : items) {
                item.setSelected(false);
            }
        }
        // The field is nulled first, so the stored selection and the value passed to
        // setSelectedArea stay in agreement.
        activity.selectedArea = null;
        activity.setSelectedArea(activity.selectedArea);
    }
}
