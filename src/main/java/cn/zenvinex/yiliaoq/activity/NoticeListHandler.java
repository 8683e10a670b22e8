/*
 * Handler for NewStationActivity that reacts only to what 1, which carries the notice list as obj.
 * A non-empty list is copied into the activity's notices and shown through a fresh NoticeAdapter.
 * A null or empty list hides the list view and shows emptyLayout.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Notice;

import java.util.List;

class NoticeListHandler extends Handler {
	final NewStationActivity activity;
	NoticeListHandler(NewStationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1://请求数据成功，更新list
				List<Notice> noticeList = (List<Notice>) msg.obj;
				if (noticeList != null && noticeList.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyLayout.setVisibility(View.GONE);
					// The list is cleared and refilled in place, so notices stays the same object
					// that the new adapter wraps.
					activity.notices.clear();
					activity.notices.addAll(noticeList);
					activity.adapter = new NoticeAdapter(this, activity.notices);
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
}
