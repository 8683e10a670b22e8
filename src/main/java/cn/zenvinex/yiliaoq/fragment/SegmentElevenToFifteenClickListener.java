/*
 * Selects the fourth time segment, slot indices 11 to 15, when its layout is clicked.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.LinearLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.view.RangeSeekbar;

/**
 * 点击夜晚
 *
 */
class SegmentElevenToFifteenClickListener implements View.OnClickListener {
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final LinearLayout thirdLayout;
	private final LinearLayout fourthLayout;
	private final RangeSeekbar seekbar;
	final CalenderFirstFragment fragment;

	SegmentElevenToFifteenClickListener(CalenderFirstFragment calenderFirstFragment, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RangeSeekbar seekbar) {
		this.fragment = calenderFirstFragment;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
		this.seekbar = seekbar;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens if nightSelected is already true. Otherwise the flags are set so that
		// only night is on. The fourth layout gets the drawable ending in hl and the others get
		// the plain one. The indices are set on the fragment and then pushed to the seekbar. 11
		// and 15 match the night pair that SegmentRangeListener recognizes.
		if (!fragment.nightSelected) {
			fragment.morningSelected = false;
			fragment.middaySelected = false;
			fragment.afternoonSelected = false;
			fragment.nightSelected = true;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			fragment.startIndex = 11;
			fragment.endIndex = 15;
			seekbar.setRange(fragment.startIndex, fragment.endIndex);
		}
	}
}
