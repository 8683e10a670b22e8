/*
 * Close-button handler for SelfInformationEditActivity: each click finishes the activity without
 * saving or sending anything.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class SelfInfoCloseListener implements View.OnClickListener
{
    final SelfInformationEditActivity activity;

    SelfInfoCloseListener( SelfInformationEditActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.finish();
    }
}
