/*
 * Resets the search screen as the query text changes. Any edit clears the searching flag. An empty
 * box brings back the keyword panel and hides both the results and the empty view, and the button
 * colour differs between empty and non-empty text.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {

	final ResourceSearchActivity activity;

	SearchTextWatcher2(ResourceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.searching = false;
		// The button label is the same in both branches; only its colour changes.
		if (s.length() == 0) {
			activity.keywordScroll.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.searchButton.setText("搜索");
			activity.searchButton.setTextColor(Color.parseColor("#999999"));
		} else {
			activity.searchButton.setText("搜索");
			activity.searchButton.setTextColor(Color.parseColor("#333333"));
		}
	}
}
