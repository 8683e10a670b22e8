package cn.zenvinex.yiliaoq.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 讲者搜索框：文字变化时用新关键字重新请求第一页
 */
class TalkerSearchWatcher implements TextWatcher {

	final TalkerFragment fragment;

	TalkerSearchWatcher(TalkerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.keyword = s.toString();
		fragment.onRefresh();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
