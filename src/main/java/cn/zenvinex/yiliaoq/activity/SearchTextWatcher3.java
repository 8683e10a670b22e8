/*
 * Reacts to edits of ChooseLocationActivity's search box. Each change clears searching. An emptied
 * box shows the loading layout, calls searchPois with an empty string and greys the button;
 * non-empty text keeps the button label and darkens it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher3 implements TextWatcher
{
	final ChooseLocationActivity activity;

	SearchTextWatcher3(ChooseLocationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		activity.searching = false;
		// The length is taken on untrimmed text, so a box holding only spaces counts as non-empty.
		if (s.length() == 0)
		{
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.searchPois("");
			activity.searchButton.setText("搜索");
			activity.searchButton.setTextColor(Color.parseColor("#999999"));
		}
		else
		{
			activity.searchButton.setText("搜索");
			activity.searchButton.setTextColor(Color.parseColor("#333333"));
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
