/*
 * Runs before the next draw to measure the intro text once and decide whether the expand arrow is
 * shown.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenvinex.yiliaoq.R;

class TalkerDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final TalkerDetailFragment fragment;

	TalkerDetailPreDrawListener(TalkerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		// needsLayout works as a run-once latch. For example, a first pass that reads 8 lines
		// shows the arrow (the collapse icon if expanded), while one that reads 4 hides it; both
		// then limit the text to 5 lines. Returning true lets drawing continue.
		if (!fragment.needsLayout) {
			fragment.sorrowCount = fragment.introText.getLineCount();
			if (fragment.sorrowCount > 5) {
				fragment.expandArrow.setVisibility(View.VISIBLE);
				if (fragment.expanded) {
					fragment.expandArrow
							.setImageResource(R.drawable.jiantoushou);
				} else {
					fragment.expandArrow
							.setImageResource(R.drawable.jiantou);
				}
			} else {
				fragment.expandArrow.setVisibility(View.GONE);
			}
			fragment.introText.setMaxLines(5);
			fragment.needsLayout = true;
		}
		return true;
	}
}
