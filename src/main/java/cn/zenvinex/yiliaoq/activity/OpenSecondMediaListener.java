/*
 * Click handler that requests the second captured media item through
 * ExhibisionActivity.requestResource.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class OpenSecondMediaListener implements View.OnClickListener {
    private final List mediaList;
    final ExhibisionActivity activity;

    OpenSecondMediaListener(ExhibisionActivity activity, List mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void onClick(View view) {
        // Index 1 requires at least two elements; each element is cast to Media at click time.
        activity.requestResource(((Media) mediaList.get(1)).crId, ((Media) mediaList.get(1)).crType);

    }
}
