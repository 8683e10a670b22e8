package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.sortlistview.SideBar;

class FriendLetterChangedListener implements SideBar.LetterChangedListener{
	final AddFriendCallback callback;

	FriendLetterChangedListener(AddFriendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = callback.activity.sortAdapter.getPositionForSection(letter
				.charAt(0));
		if (position != -1) {
			callback.activity.countryList.setSelection(position);
		}
	}
}
