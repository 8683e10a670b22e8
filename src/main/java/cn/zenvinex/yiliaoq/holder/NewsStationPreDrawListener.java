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
        // from the cache on every pre-draw; maxLines is set only when it changes, since each set
        // asks for another layout and so another pre-draw.
        if (!holder.notice.hasMeasured) {
            holder.notice.orgLines = holder.introduceView.getLineCount();
            holder.notice.hasMeasured = true;
        }
        if (holder.notice.orgLines > 2) {
            holder.sorrowImage.setVisibility(View.VISIBLE);
            if (holder.notice.launched) {
                if (holder.introduceView.getMaxLines() != holder.notice.orgLines) holder.introduceView.setMaxLines(holder.notice.orgLines);
                holder.sorrowImage.setImageResource(R.drawable.gengduopinglunjiantou_shang);
            } else {
                if (holder.introduceView.getMaxLines() != 2) holder.introduceView.setMaxLines(2);
                holder.sorrowImage.setImageResource(R.drawable.gengduopinglunjiantou);
            }
        } else {
            holder.sorrowImage.setVisibility(View.GONE);
            // Short text gets maxLines equal to its own count, so 1 line stays 1.
            if (holder.introduceView.getMaxLines() != holder.notice.orgLines) holder.introduceView.setMaxLines(holder.notice.orgLines);
        }
        return true;
    }
}
