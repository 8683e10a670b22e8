/*
 * Toggles a day in the day popup's list on click. The day's clicked flag and its membership in
 * selectedDays are kept in step, and the adapter redraws the list.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.adapter.CalendarDayAdapter;

/**
 * 日期列表的点击项目
 *
 */
class DayItemClickListener implements AdapterView.OnItemClickListener {

	private final CalendarDayAdapter dayAdapter;
	final CalenderFirstFragment fragment;

	DayItemClickListener(CalenderFirstFragment calenderFirstFragment, CalendarDayAdapter dayAdapter) {
		this.fragment = calenderFirstFragment;
		this.dayAdapter = dayAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
		// Only days whose fl is "1" can be toggled. "0" and any other value leave the click
		// without effect.
		if ("0".equals(fragment.days.get(position).fl)) {
		} else if ("1".equals(fragment.days.get(position).fl)) {
			if (fragment.days.get(position).clicked) {
				fragment.days.get(position).clicked = false;
				fragment.selectedDays.remove(fragment.days.get(position));
				dayAdapter.notifyDataSetChanged();
			} else {
				fragment.days.get(position).clicked = true;
				fragment.selectedDays.add(fragment.days.get(position));
				dayAdapter.notifyDataSetChanged();
			}
		}
	}
}
