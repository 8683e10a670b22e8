/*
 * Applies the calendar list that RemindarCallback sends to RemindarFragment, on the handler's
 * thread.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Concalendar;

import java.util.List;

class RemindarHandler extends Handler {
	final RemindarFragment fragment;

	RemindarHandler(RemindarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			@SuppressWarnings("unchecked")
			List<Concalendar> data = (List<Concalendar>) msg.obj;
			// A null or empty list shows the empty layout and leaves the previous reminders
			// untouched. Otherwise the list replaces reminders in place and the adapter is
			// notified.
			if (data == null || data.size() == 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.reminders.clear();
				fragment.reminders.addAll(data);
				fragment.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
