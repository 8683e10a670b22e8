/*
 * Opens the detail screen for a tapped conference. It starts NewMeetingActivity with OpenType "1"
 * and the cid of the conference at the tapped position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;

class MyCourtsItemClickListener
        implements AdapterView.OnItemClickListener {

    final MyCourtsActivity activity;

    MyCourtsItemClickListener(MyCourtsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        Intent openDetailIntent = new Intent(activity,
                NewMeetingActivity.class);
        openDetailIntent.putExtra("OpenType", "1");
        // The tapped position indexes activity.conferences directly, so that list must be in the
        // same order as the adapter's rows.
        openDetailIntent.putExtra("cid",
                ((ConferenceItem) activity.conferences
                        .get(position)).cId);

        activity.startActivity(openDetailIntent);
    }
}
