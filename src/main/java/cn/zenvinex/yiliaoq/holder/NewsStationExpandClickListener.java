/*
 * Toggles a notice's intro between two lines and its full measured length. The state is stored on
 * the notice, so the pre-draw listener keeps applying it; orgLines must be measured before
 * expanding.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

class NewsStationExpandClickListener implements View.OnClickListener {
    final NewsStationHolder holder;

    NewsStationExpandClickListener(NewsStationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.notice.launched) {
            holder.introduceView.setMaxLines(2);
            holder.notice.launched = false;
        } else {
            holder.introduceView.setMaxLines(holder.notice.orgLines);
            holder.notice.launched = true;
        }
    }
}
