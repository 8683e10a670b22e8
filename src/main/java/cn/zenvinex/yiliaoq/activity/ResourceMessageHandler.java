/*
 * Updates the ResourceActivity list with a page of media: code 10 replaces the list after a
 * refresh, code 11 appends after load-more, and both report the page size and redraw.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class ResourceMessageHandler extends Handler {

	final ResourceActivity activity;

	ResourceMessageHandler(ResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// msg.obj must be a non-null list for every message, because its size is read after the
		// switch whatever the code.
		List<Media> tmpList = (List<Media>) msg.obj;
		switch (msg.what) {
			case 10: {
				// 刷新
				activity.listView.stopRefresh();
				activity.mediaList.clear();
				activity.mediaList.addAll(tmpList);
			}
				break;
			case 11: {
				// 加载更多
				activity.listView.stopLoadMore();
				activity.mediaList.addAll(tmpList);
			}
				break;
		}
		activity.listView.setLoadedCount(tmpList.size());
		activity.adapter.notifyDataSetChanged();
	}
}
