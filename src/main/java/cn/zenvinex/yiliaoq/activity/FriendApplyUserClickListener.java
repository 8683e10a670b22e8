/*
 * Click handler for one friend-apply row that opens the card of the sender, read from fromUser at
 * the stored position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

/**
 * 申请列表单个用户点击监听
 */
class FriendApplyUserClickListener implements View.OnClickListener {
	final NewFriendActivity.ApplyAdapter adapter;
	private final int position;
	FriendApplyUserClickListener(NewFriendActivity.ApplyAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View view) {
		adapter.openMyCard(adapter.applyList.get(position).fromUser);
	}
}
