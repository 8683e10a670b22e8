/*
 * Closes the followed-people screen when the attached view is clicked, by finishing the activity
 * that owns it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class MyFocusPeopleCloseListener
        implements android.view.View.OnClickListener {

    final MyFocusPeopleActivity activity;

    MyFocusPeopleCloseListener(MyFocusPeopleActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
