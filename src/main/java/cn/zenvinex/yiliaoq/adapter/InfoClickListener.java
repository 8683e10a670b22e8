/*
 * Opens the detail page for one news item: onClick puts the item's infoId under "infoid" in a
 * Bundle and asks the host activity to swap in a MessageDetailFragment with those arguments. The
 * adapter's context must be a NewMeetingActivity, or the cast throws ClassCastException.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.os.Bundle;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.fragment.MessageDetailFragment;

/**
 * 类描述：   资讯点击事件Listener
 */
class InfoClickListener implements View.OnClickListener  { 
	private final Coninfo info;
	final InfoAdapter adapter;
	InfoClickListener(InfoAdapter adapter, Coninfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		MessageDetailFragment fragment = new MessageDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("infoid", info.infoId);
		((NewMeetingActivity) adapter.context).replaceFragmentWithArgs(fragment, bundle);
	}
}
