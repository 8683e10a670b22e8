/*
 * Toggles one row's introduction text between collapsed and expanded when its arrow area is
 * clicked. It flips the adapter's shared checked[position] flag, swaps the arrow image and changes
 * the text's max lines. The adapter's position field serves as the collapsed line limit.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

class ExpandClickListener implements View.OnClickListener {
	private final int position;
	final NewStationAdapter adapter;

	ExpandClickListener(NewStationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ImageView iv = (ImageView) v.findViewById(R.id.iv_xxz_sorrow);
		// This needs the arrow's parent to be a RelativeLayout that also holds the text view, or
		// the cast fails.
		RelativeLayout rl_text = (RelativeLayout) iv.getParent();
		TextView content = (TextView) rl_text
				.findViewById(R.id.tv_xxz_introduce);
		// ExpandPreDrawListener reads the same flag before every draw, so this state is applied
		// again on the next frame.
		if (!adapter.checked[position]) {
			iv.setImageResource(R.drawable.jiantoushou);
			adapter.checked[position] = true;
			// Lift the line limit so this row's whole text is shown.
			content.setMaxLines(Integer.MAX_VALUE);
			content.postInvalidate();
		} else {
			iv.setImageResource(R.drawable.jiangzhezhuchijiantou);
			adapter.checked[position] = false;
			content.setMaxLines(adapter.position);
			content.postInvalidate();
		}
	}
}
