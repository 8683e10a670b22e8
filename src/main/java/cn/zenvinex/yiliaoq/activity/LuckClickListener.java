/*
 * Click handler on the exhibition detail screen that opens LuckActivity for one show. It passes
 * the show id under showid and the activity's current company id under cId.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConShow;

//抽奖
class LuckClickListener implements View.OnClickListener {

    private final ConShow show;
    final ExhibisionDetailActivity activity;

    LuckClickListener(ExhibisionDetailActivity activity, ConShow show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LuckActivity.class);
        intent.putExtra("showid", show.showId);
        // companyId is read when the user clicks, not when the listener is built.
        intent.putExtra("cId", activity.companyId);
        activity.startActivity(intent);
    }
}
