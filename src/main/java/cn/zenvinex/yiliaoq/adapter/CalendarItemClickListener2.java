/*
 * Opens CanlendarSeconActivity for the calendar entry bound to a row, passing flag 1, that entry's
 * calId and the meeting id. The meeting id comes from casting the adapter's context to
 * NewMeetingActivity, so the adapter must be created with that activity.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.CanlendarSeconActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;

class CalendarItemClickListener2 implements View.OnClickListener {
    
    final CalendarAdapter adapter;
    private final Concalendar calendar;
    
    CalendarItemClickListener2(CalendarAdapter adapter, Concalendar calendar) {
        this.adapter = adapter;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CanlendarSeconActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("calId", calendar.calId);
        intent.putExtra("cId", ((NewMeetingActivity) adapter.context).getMeetingId());
        adapter.context.startActivity(intent);        
    }

}
