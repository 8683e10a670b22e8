/*
 * Commits the days picked in the day popup. Their dt values are joined into one option string,
 * which is kept on the fragment and saved under a key prefixed by cid. The calendar is then
 * requested again and the popup is dismissed and nulled.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.CalenderDay;

import java.util.Iterator;

/**
 * 确定选择的日期
 *
 */
class ConfirmDayClickListener implements View.OnClickListener {

	final CalenderFirstFragment fragment;

	ConfirmDayClickListener(CalenderFirstFragment calenderFirstFragment) {
		this.fragment = calenderFirstFragment;
	}

	@Override
	public void onClick(View v) {
		// Example: dt values "a-b" and "c" give "a-b|c|". Removing hyphens gives "ab|c|", and
		// cutting the trailing bar gives "ab|c".
		if (fragment.selectedDays.size() > 0) {
			StringBuffer date = new StringBuffer();
			Iterator<CalenderDay> iterator = fragment.selectedDays.iterator();
			while (iterator.hasNext()) {
				CalenderDay item = (CalenderDay) iterator.next();
				date.append(item.dt + "|");
			}
			String string = date.toString();
			string = string.replaceAll("-", "");
			fragment.dayOption = string.substring(0, string.length() - 1);
			MyApplication.getInstance().prefsEditor.putString(fragment.cid +"dayOption", fragment.dayOption).commit();
			fragment.selectedDays.clear();
			fragment.requestCalendar();
		} else if (fragment.selectedDays.size() == 0) {
			// With nothing picked, the option and its stored value both become empty, and the
			// calendar is still requested again.
			fragment.dayOption = "";
			MyApplication.getInstance().prefsEditor.putString(fragment.cid +"dayOption", "").commit();
			fragment.selectedDays.clear();
			fragment.requestCalendar();
		}
		fragment.datePopup.dismiss();
		fragment.datePopup = null;
	}
}
