/*
 * Keeps the four segment flags and layout highlights in line with the seekbar. The left and right
 * callbacks store the thumb indices on the fragment, and onRangeChanged compares that pair with
 * four fixed ranges. Because the highlighting reads startIndex and endIndex, the value callbacks
 * must run before onRangeChanged for a new pair to be reflected.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.widget.LinearLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.view.RangeSeekbar;

/**
 * RangeSeekbar的选择事件
 *
 */
class SegmentRangeListener implements RangeSeekbar.RangeListener {
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final LinearLayout thirdLayout;
	private final LinearLayout fourthLayout;
	final CalenderFirstFragment fragment;

	SegmentRangeListener(CalenderFirstFragment calenderFirstFragment, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout) {
		this.fragment = calenderFirstFragment;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
	}

	@Override
	public void onRangeChanged() {
		// Only exact pairs match, so 0–5, 5–7, 7–11 and 11–15 each light one layout and set one
		// flag. For example, start 5 and end 7 lights the second layout and sets middaySelected.
		if (fragment.startIndex == 0 && fragment.endIndex == 5) {
			fragment.morningSelected = true;
			fragment.middaySelected = false;
			fragment.afternoonSelected = false;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		}else if(fragment.startIndex == 5 && fragment.endIndex == 7){
			fragment.morningSelected = false;
			fragment.middaySelected = true;
			fragment.afternoonSelected = false;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		}else if(fragment.startIndex == 7 && fragment.endIndex == 11){
			fragment.morningSelected = false;
			fragment.middaySelected = false;
			fragment.afternoonSelected = true;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		}else if(fragment.startIndex == 11 && fragment.endIndex == 15){
			fragment.morningSelected = false;
			fragment.middaySelected = false;
			fragment.afternoonSelected = false;
			fragment.nightSelected = true;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
		}else{
			// Any other pair, such as 5 and 8, clears all four flags and restores the plain
			// drawable everywhere. After that, no segment click is blocked by its own flag.
			fragment.morningSelected = false;
			fragment.middaySelected = false;
			fragment.afternoonSelected = false;
			fragment.nightSelected = false;
			firstLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			secondLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			thirdLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			fourthLayout.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		}
	}

	@Override
	public void onRightValueChanged(int index, String text) {
		// Only the index is stored here. The text is ignored, and the highlight changes only when
		// onRangeChanged runs.
		fragment.endIndex = index;
	}

	@Override
	public void onLeftValueChanged(int index, String text) {
        // The left thumb's index becomes startIndex; its text is not used.
        fragment.startIndex = index;
	}
}
