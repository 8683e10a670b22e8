/*
 * Applies results to TalkerDetailFragment. Message 1 binds the host detail and replaces the
 * session calendar list, and message 2 sets the intro text's maximum line count.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetHosterDetail;

import java.util.List;

class TalkerDetailHandler extends Handler {
	final TalkerDetailFragment fragment;

	TalkerDetailHandler(TalkerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			GetHosterDetail info = (GetHosterDetail) msg.obj;
			// A null person only shows a toast; the calendar list is still cleared and refilled
			// either way, and addAll needs info.concalendar to be non-null.
			if (info.person == null) {
				Toast.makeText(fragment.activity, "信息加载失败！", Toast.LENGTH_LONG)
						.show();
			} else {
				fragment.person = info.person;
				fragment.bindPerson(info.person);
			}
			fragment.calendarList.clear();
			List<Concalendar> data = info.concalendar;
			fragment.calendarList.addAll(data);
			fragment.sessionAdapter.notifyDataSetChanged();
			break;
		case 2:
			// msg.obj must be an Integer holding the line limit.
			int toLine = (Integer) msg.obj;
			fragment.introText.setMaxLines(toLine);
			fragment.introText.postInvalidate();
			break;
		}
	}
}
