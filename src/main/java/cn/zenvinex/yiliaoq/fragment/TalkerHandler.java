/*
 * Updates TalkerFragment's refreshable list. Message 10 is a refresh that replaces itemList, and
 * message 11 is a load-more that appends to it.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class TalkerHandler extends Handler {

	final TalkerFragment fragment;

	TalkerHandler(TalkerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		List data = (List) msg.obj;

		switch (msg.what) {
		case 10:
			if (data == null || data.size() == 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.stopRefresh();
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
				fragment.listView.stopRefresh();
				fragment.itemList.clear();
				fragment.itemList.addAll(data);
			}
			break;
		case 11:
			fragment.listView.stopLoadMore();
			fragment.itemList.addAll(data);
			break;
		}
		// After either message, the batch size goes to setLoadedCount and the adapter is notified.
		// For example, an empty refresh shows the empty view and records 0.
		fragment.listView.setLoadedCount(data.size());
		fragment.adapter.notifyDataSetChanged();
	}
}
