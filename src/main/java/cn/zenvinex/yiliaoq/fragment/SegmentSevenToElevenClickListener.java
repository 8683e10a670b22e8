/*
 * Selects the third time segment, slot indices 7 to 11, when its layout is clicked.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.LinearLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.view.RangeSeekbar;

/**
 * 点击下午
 *
 */
class SegmentSevenToElevenClickListener implements View.OnClickListener {
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final LinearLayout thirdLayout;
	private final LinearLayout fourthLayout;
	private final RangeSeekbar seekbar;
	final CalenderFirstFragment fragment;

	SegmentSevenToElevenClickListener(CalenderFirstFragment calenderFirstFragment, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RangeSeekbar seekbar) {
		this.fragment = calenderFirstFragment;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
		this.seekbar = seekbar;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens if afternoonSelected is already true. Otherwise only afternoon's flag is
		// set, the third layout gets the drawable ending in hl and the others the plain one, and
		// the indices go to the fragment and then the seekbar. 7 is shared with midday's end and
		// 11 with night's start.
		if (!fragment.afternoonSelected) {
			fragment.morningSelected = false;
			fragment.middaySelected = false;
			fragment.afternoonSelected = true;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fragment.startIndex = 7;
			fragment.endIndex = 11;
			seekbar.setRange(fragment.startIndex, fragment.endIndex);
		}
	}
}
