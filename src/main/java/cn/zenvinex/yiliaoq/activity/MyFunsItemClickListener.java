/*
 * Opens the card of a tapped follower, using the id and name of the PeopleItem at the tapped
 * position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.PeopleItem;

class MyFunsItemClickListener
        implements AdapterView.OnItemClickListener {

    final MyFunsActivity activity;

    MyFunsItemClickListener(MyFunsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        String cardUid = ((PeopleItem) activity.peopleItems
                .get(position)).id;
        String cardName = ((PeopleItem) activity.peopleItems
                .get(position)).name;
        // Tapping one's own entry opens UserActivity with the myCard extra. Tapping anyone else
        // opens MyCardActivity with that user's uid and name.
        if (activity.currentUid.equals(cardUid)) {
            // resultIntent lives on the activity and is reused, so extras set by an earlier tap
            // stay on it.
            activity.resultIntent.setClass(activity, UserActivity.class);
            activity.resultIntent.putExtra("myCard", "myCard");
            activity.startActivity(activity.resultIntent);
        } else {
            activity.resultIntent.setClass(activity, MyCardActivity.class);
            activity.resultIntent.putExtra("uid", cardUid);
            activity.resultIntent.putExtra("name", cardName);
            activity.startActivity(activity.resultIntent);
        }
    }
}
