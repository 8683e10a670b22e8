/*
 * Maps taps on the card activity's list items to actions: position 0 calls shareCard, and every
 * other position does nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class MyCardItemClickListener
        implements AdapterView.OnItemClickListener {

    final MyCardActivity activity;

    MyCardItemClickListener(MyCardActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        switch (position) {
            case 0:
                activity.shareCard();
                break;
            default:

                break;
        }
    }
}
