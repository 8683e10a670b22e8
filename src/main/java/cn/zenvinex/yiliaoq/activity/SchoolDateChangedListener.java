/*
 * Forwards every DatePicker change to the school edit activity's setBeginDate and passes
 * monthOfYear unchanged, which DatePicker counts from 0, so January is 0.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.DatePicker;

class SchoolDateChangedListener implements DatePicker.OnDateChangedListener
{
    final SelfInformationEditSchoolActivity activity;

    SchoolDateChangedListener(SelfInformationEditSchoolActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateChanged( DatePicker view, int year, int monthOfYear, int dayOfMonth )
    {
        activity.setBeginDate( year, monthOfYear, dayOfMonth );
    }
}
