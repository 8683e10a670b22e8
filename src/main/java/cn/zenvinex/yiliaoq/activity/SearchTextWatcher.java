/*
 * Reacts to edits in the contact search input, reaching the activity through the
 * FriendListCallback that created it. Any change clears searchActive, and the search button's
 * colour reflects whether any text is present.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final FriendListCallback callback;

	SearchTextWatcher(FriendListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		callback.activity.searchActive = false;

		// Emptied input greys the button and calls filterContacts with an empty string right away;
		// non-empty text only darkens the button and does not filter.
		if (s.length() == 0) {
			callback.activity.searchButton.setText("搜索");
			callback.activity.searchButton.setTextColor(Color
					.parseColor("#999999"));
			callback.activity.filterContacts("");
		} else {
			callback.activity.searchButton.setText("搜索");
			callback.activity.searchButton.setTextColor(Color
					.parseColor("#333333"));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
