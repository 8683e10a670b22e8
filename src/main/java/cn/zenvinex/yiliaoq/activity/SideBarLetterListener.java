/*
 * Scrolls the contact list to the first contact under the letter touched on the side bar, looking
 * it up by the letter's first character in the adapter.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.sortlistview.SideBar;

class SideBarLetterListener implements SideBar.LetterChangedListener{
	final FriendListCallback callback;

	SideBarLetterListener(FriendListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = callback.activity.sortAdapter.getPositionForSection(letter
				.charAt(0));
		// A result of -1 means no section matched; header views are added because the adapter
		// position does not count them.
		if (position != -1) {
			callback.activity.contactList.setSelection(position + callback.activity.contactList.getHeaderViewsCount());
		}
	}
}
