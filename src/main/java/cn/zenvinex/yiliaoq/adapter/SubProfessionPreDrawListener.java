/*
 * Before each draw, sets the cell's background from its item's isChecked flag. This keeps the
 * background in line with changes made by the click listener or the adapter. Returning true lets
 * the draw go ahead.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;

class SubProfessionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final TextView contentView;
	private final int position;
	final SubProfessionAdapter adapter;

	SubProfessionPreDrawListener(SubProfessionAdapter adapter,
			TextView contentView, int position) {
		this.adapter = adapter;
		this.contentView = contentView;
		this.position = position;
	}

	@Override
	public boolean onPreDraw() {

		contentView.getPaint();
		if (!((MediAreaItem) adapter.items.get(position)).isChecked) {
			contentView
					.setBackgroundResource(R.drawable.background_new_input_login);

		} else {

			contentView
					.setBackgroundResource(R.drawable.profession_gridviewitem_select);
		}

		return true;
	}
}
