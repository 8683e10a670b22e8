/*
 * One-shot pre-draw hook that measures an article's text once it is laid out. It caches the line
 * count on the article and shows the full-text/collapse toggle only when the text runs past six
 * lines.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ArticleHolder holder;

    ExpandTextPreDrawListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first, so the measurement runs only on this pre-draw.
        holder.shareView.getViewTreeObserver().removeOnPreDrawListener(this);
        holder.article.orgLines = holder.shareView.getLineCount();
        holder.article.hasMeasured = true;
        // Example: 9 lines and not launched gives maxLines 6 with 全文; launched shows all 9 lines
        // with 收起.
        if (holder.article.orgLines > 6) {
            holder.expandView.setVisibility(View.VISIBLE);
            if (holder.article.launched) {
                holder.shareView.setMaxLines(holder.article.orgLines);
                holder.expandView.setText("收起");
            } else {
                holder.shareView.setMaxLines(6);
                holder.expandView.setText("全文");
            }
        } else {
            holder.expandView.setVisibility(View.GONE);
            holder.shareView.setMaxLines(6);
        }
        return true;
    }
}
