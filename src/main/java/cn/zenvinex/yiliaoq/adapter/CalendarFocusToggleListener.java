/*
 * Used as the click handler for a calendar entry's follow control, with the same branching as the
 * other focus listener. "0" leads to followConference, "1" to unfollowConference, and other values
 * are ignored.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class CalendarFocusToggleListener implements View.OnClickListener {
    final ConcalendarAdapter adapter;
    private final int position;

    CalendarFocusToggleListener(ConcalendarAdapter adapter, int position) {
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
