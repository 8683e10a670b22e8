/*
 * Closes the soft keyboard when an entry is picked from the employer suggestion list set up by
 * HospitalListCallback, reaching the screen through that callback's activity field.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class HideKeyboardItemListener implements AdapterView.OnItemClickListener {
    private final HospitalListCallback owner;

    HideKeyboardItemListener(HospitalListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
