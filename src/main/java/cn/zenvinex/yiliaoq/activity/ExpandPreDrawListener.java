/*
 * Pre-draw hook that measures the talker introduction once, before it is first drawn. It saves the
 * line count in sorrowCount and shows the arrow only above five lines, pointing according to
 * expanded, then clamps the text to five lines. The measured flag stops later passes from
 * repeating this, and returning true lets each draw go ahead.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenvinex.yiliaoq.R;

class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final TalkerDetailActivity activity;

	ExpandPreDrawListener(TalkerDetailActivity paramTalkerDetailActivity) {
		this.activity = paramTalkerDetailActivity;
	}

	@Override
	public boolean onPreDraw() {
		if (!this.activity.measured) {
			this.activity.sorrowCount = this.activity.introText.getLineCount();
			if (this.activity.sorrowCount > 5) {
				this.activity.sorrowIcon.setVisibility(View.VISIBLE);
				if (this.activity.expanded)
					this.activity.sorrowIcon
							.setImageResource(R.drawable.jiantoushou);
				else
					this.activity.sorrowIcon
							.setImageResource(R.drawable.jiantou);
			} else {
				this.activity.sorrowIcon.setVisibility(View.GONE);
			}
			this.activity.introText.setMaxLines(5);
			this.activity.measured = true;
		}
		return true;
	}
}
