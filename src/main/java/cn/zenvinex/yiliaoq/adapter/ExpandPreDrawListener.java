package cn.zenvinex.yiliaoq.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final TextView contentView;
	private final ImageView arrowView;
	private final int position;
	final NewStationAdapter adapter;

	ExpandPreDrawListener(NewStationAdapter adapter, TextView contentView,
			ImageView arrowView, int position) {
		this.adapter = adapter;
		this.contentView = contentView;
		this.arrowView = arrowView;
		this.position = position;
	}

	@Override
	public boolean onPreDraw() {
		// 只在准备好了的时候才开始判断 否则linecount为0
		adapter.count = contentView.getLineCount();
		if (adapter.count <= adapter.position) {// 行数不超过折叠行数时隐藏箭头
			arrowView.setVisibility(View.GONE);
			arrowView.postInvalidate();
		}
		if (adapter.checked[position]) {
			arrowView.setImageResource(R.drawable.jiantoushou);
			contentView.setMaxLines(adapter.count);
			contentView.postInvalidate();
		} else {
			arrowView.setImageResource(R.drawable.jiangzhezhuchijiantou);
			contentView.setMaxLines(adapter.position);
			contentView.postInvalidate();
		}
		// Returning true lets the current draw go ahead.
		return true;
	}
}
