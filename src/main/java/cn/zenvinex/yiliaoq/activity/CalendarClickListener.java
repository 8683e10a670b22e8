/*
 * Click handler on the exhibition detail screen that opens CanlendarSeconActivity for one show. It
 * passes flag 2, the activity's company id converted by Integer.valueOf, and the show's id,
 * reading companyId at click time rather than at construction.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConShow;

//日历
class CalendarClickListener implements View.OnClickListener {

    private final ConShow show;
    final ExhibisionDetailActivity activity;

    CalendarClickListener(ExhibisionDetailActivity activity, ConShow show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CanlendarSeconActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("calId", Integer.valueOf(activity.companyId));
        intent.putExtra("show_id", show.showId);
        activity.startActivity(intent);
    }
}
