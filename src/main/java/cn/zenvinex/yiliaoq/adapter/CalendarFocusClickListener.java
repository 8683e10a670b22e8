/*
 * Toggles the follow state of a calendar row on a tap. A calFocusFl of "0" calls followConference
 * and "1" calls unfollowConference. Any other value, null included, does nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class CalendarFocusClickListener implements View.OnClickListener {
    final ConcalendarAdapter adapter;
    private final int position;

    CalendarFocusClickListener(ConcalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if ("0".equals(adapter.items.get(position).calFocusFl)) {
            adapter.followConference(adapter.items.get(position));
        } else if ("1".equals(adapter.items.get(position).calFocusFl)) {
            adapter.unfollowConference(adapter.items.get(position));
        }
    }
}
