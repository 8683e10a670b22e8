/*
 * Click handler for one friend-apply row: it looks up the apply at its fixed position and asks the
 * adapter to approve it by aplId.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

/**
 * 申请列表处理按钮点击监听
 */
class FriendApplyIdClickListener implements View.OnClickListener {
	private final int position;
	final NewFriendActivity.ApplyAdapter adapter;
	FriendApplyIdClickListener(NewFriendActivity.ApplyAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View view) {
		adapter.approveApply(adapter.applyList.get(position).aplId, position);
	}
}
