/*
 * Applies a calendar result to CalenderFirstFragment on the handler's thread, switching between
 * the empty placeholder and the time list.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetFirstCalendar;

import java.util.List;

class CalenderFirstHandler extends Handler {

	final CalenderFirstFragment fragment;

	CalenderFirstHandler(CalenderFirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Message 1 must carry a whole GetFirstCalendar object, not a bare list, or this cast
			// throws ClassCastException.
			GetFirstCalendar gsonData = (GetFirstCalendar) msg.obj;
			List<Concalendar> data = gsonData.concalendar;
			if (data == null || data.size() == 0) {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.timeList.setVisibility(View.GONE);
			} else {
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.timeList.setVisibility(View.VISIBLE);
				// Replaces the contents of the fragment's calendars list in place rather than
				// swapping the reference, then notifies the adapter.
				fragment.calendars.clear();
				fragment.calendars.addAll(data);
				fragment.timeAdapter.notifyDataSetChanged();
			}

			break;
		default:
			break;

		}
	}
}
