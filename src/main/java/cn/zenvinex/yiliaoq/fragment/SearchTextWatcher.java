package cn.zenvinex.yiliaoq.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 直播搜索框：文字变化时按标题过滤直播列表
 */
class SearchTextWatcher implements TextWatcher {

	final LiveListCallback callback;

	SearchTextWatcher(LiveListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		callback.fragment.filterLives(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
