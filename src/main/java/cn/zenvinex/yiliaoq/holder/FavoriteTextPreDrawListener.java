/*
 * One-shot pre-draw hook for a favorite's text. After layout it records the line count on the
 * favorite, marks it as measured, and either applies the two-line collapse or hides the toggle.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.view.ViewTreeObserver;

class FavoriteTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FavoriteItemHolder parent;

    FavoriteTextPreDrawListener(FavoriteItemHolder parent) {
        this.parent = parent;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps the measurement to this single pre-draw; bindData checks
        // hasMeasured so it does not add the listener again.
        parent.shareView.getViewTreeObserver().removeOnPreDrawListener(this);
        parent.favorite.orgLines = parent.shareView.getLineCount();
        parent.favorite.hasMeasured = true;
        if (parent.favorite.orgLines > 2) {
            parent.allContextView.setVisibility(View.VISIBLE);
            if (parent.favorite.launched) {
                parent.shareView.setMaxLines(parent.favorite.orgLines);
                parent.allContextView.setText("收起");
            } else {
                parent.shareView.setMaxLines(2);
                parent.allContextView.setText("全文");
            }
        } else {
            parent.allContextView.setVisibility(View.GONE);
            parent.shareView.setMaxLines(2);
        }
        return true;
    }
}
