/*
 * Click handler that requests the third captured media item through
 * ExhibisionActivity.requestResource.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class OpenThirdMediaListener implements View.OnClickListener {
    private final List mediaList;
    final ExhibisionActivity activity;

    OpenThirdMediaListener(ExhibisionActivity activity, List mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void onClick(View view) {
        // Index 2 requires at least three elements; each element is cast to Media at click time.
        activity.requestResource(((Media) mediaList.get(2)).crId, ((Media) mediaList.get(2)).crType);

    }
}
