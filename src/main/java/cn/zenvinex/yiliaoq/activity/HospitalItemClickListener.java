/*
 * Item-click handler that HospitalListCallback2 attaches to the employer input; picking any
 * suggestion hides the soft keyboard of the SelfInformationEditActivity reached through that
 * callback.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class HospitalItemClickListener implements AdapterView.OnItemClickListener
{
    final HospitalListCallback2 parent;

    HospitalItemClickListener(HospitalListCallback2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onItemClick( AdapterView<?> parent1, View arg1, int position, long id )
    {
        InputMethodManager imm = (InputMethodManager) parent.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity, because the window token comes from
        // getCurrentFocus(); HIDE_NOT_ALWAYS asks the input method to close a keyboard that was
        // not forced open.
        imm.hideSoftInputFromWindow(parent.activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
