/*
 * Selects the second time segment, slot indices 5 to 7, when its layout is clicked.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.LinearLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.view.RangeSeekbar;

/**
 * 点击中午
 *
 */
class SegmentFiveToSevenClickListener implements View.OnClickListener {
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final LinearLayout thirdLayout;
	private final LinearLayout fourthLayout;
	private final RangeSeekbar seekbar;
	final CalenderFirstFragment fragment;

	SegmentFiveToSevenClickListener(CalenderFirstFragment calenderFirstFragment, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RangeSeekbar seekbar) {
		this.fragment = calenderFirstFragment;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
		this.seekbar = seekbar;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens if middaySelected is already true. Otherwise only midday's flag is set,
		// the second layout gets the drawable ending in hl and the others the plain one, and the
		// indices go to the fragment and then the seekbar. Index 5 is also the end of the first
		// segment.
		if (!fragment.middaySelected) {
			fragment.morningSelected = false;
			fragment.middaySelected = true;
			fragment.afternoonSelected = false;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fragment.startIndex = 5;
			fragment.endIndex = 7;
			seekbar.setRange(fragment.startIndex, fragment.endIndex);
		}
	}
}
