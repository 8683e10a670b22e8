/*
 * Switches the contact relation type from the group popup. relType is the position plus one as
 * text, so position 0 gives "1". Picking the current type only closes the popup; otherwise it
 * stores the new type and reloads contacts before closing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class SortOptionItemClickListener implements
        AdapterView.OnItemClickListener {
    final ContactActivity activity;

    SortOptionItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.relType.equals((position + 1) + "")) {
            activity.groupPopup.dismiss();
        } else {
            activity.relType = (position + 1) + "";
            activity.loadContacts(activity.relType);
            activity.groupPopup.dismiss();
        }
    }
}
