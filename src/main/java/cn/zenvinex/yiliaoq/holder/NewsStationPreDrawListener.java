package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenvinex.yiliaoq.R;

/**
 * Sets the clamp and the arrow icon for the notice introduction from its cached line count.
 */
class NewsStationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NewsStationHolder holder;



    NewsStationPreDrawListener(NewsStationHolder holder) {
        this.holder = holder;
    }



    @Override
    public boolean onPreDraw() {
        // Measures only the first time. This listener stays attached, so it reapplies the state
        // from the cache on every pre-draw.
        if (!holder.notice.hasMeasured) {
            holder.notice.orgLines = holder.introduceView.getLineCount();
            holder.notice.hasMeasured = true;
        }
        if (holder.notice.orgLines > 2) {
            holder.sorrowImage.setVisibility(View.VISIBLE);
            if (holder.notice.launched) {
                holder.introduceView.setMaxLines(holder.notice.orgLines);
                holder.sorrowImage.setImageResource(R.drawable.gengduopinglunjiantou_shang);
            } else {
                holder.introduceView.setMaxLines(2);
                holder.sorrowImage.setImageResource(R.drawable.gengduopinglunjiantou);
            }
        } else {
            holder.sorrowImage.setVisibility(View.GONE);
            // Short text gets maxLines equal to its own count, so 1 line stays 1.
            holder.introduceView.setMaxLines(holder.notice.orgLines);
        }
        return true;
    }
}
