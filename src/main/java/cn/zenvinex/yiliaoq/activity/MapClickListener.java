/*
 * Click handler that opens ViewZoomImageActivity to show the exhibition map. It passes the show's
 * axis value as location and the map image URL from the captured detail.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConShow;
import cn.zenvinex.yiliaoq.domain.GetExhibisionDetail;

class MapClickListener implements View.OnClickListener {

    private final ConShow show;
    private final GetExhibisionDetail detail;
    final ExhibisionDetailActivity activity;

    MapClickListener(ExhibisionDetailActivity activity, ConShow show, GetExhibisionDetail detail) {
        this.activity = activity;
        this.show = show;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ViewZoomImageActivity.class);
        intent.putExtra("location", show.showAxis);
        // detail.map must be non-null when the user clicks, or this line throws before the
        // activity starts.
        intent.putExtra("ImageUrl", detail.map.imgUrl);
        activity.startActivity(intent);
    }
}
