/*
 * Click handler that requests the first captured media item through
 * ExhibisionActivity.requestResource.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class OpenFirstMediaListener implements View.OnClickListener {
    private final List mediaList;
    final ExhibisionActivity activity;

    OpenFirstMediaListener(ExhibisionActivity activity, List mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void onClick(View view) {
        // Passes index 0's crId and crType. The list must hold at least one Media element when the
        // user clicks.
        activity.requestResource(((Media) mediaList.get(0)).crId, ((Media) mediaList.get(0)).crType);

    }
}
