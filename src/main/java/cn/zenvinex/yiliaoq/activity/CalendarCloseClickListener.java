/*
 * Closes the calendar screen when the view it is attached to is clicked, by finishing the activity
 * that owns it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class CalendarCloseClickListener
        implements android.view.View.OnClickListener {

    final CanlendarSeconActivity activity;

    CalendarCloseClickListener(CanlendarSeconActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
