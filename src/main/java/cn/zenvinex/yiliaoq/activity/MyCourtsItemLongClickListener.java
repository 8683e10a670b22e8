/*
 * On a long press, records the row as selectedIndex and shows a cancelable dialog. The dialog's
 * single text option is relabelled to cancel focus and hands the dialog and the chosen conference
 * to CancelFocusClickListener.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;

class MyCourtsItemLongClickListener
        implements AdapterView.OnItemLongClickListener {

    final MyCourtsActivity activity;

    MyCourtsItemLongClickListener(MyCourtsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        // Saved so that MyCourtsHandler's what 2 case removes this row once the server confirms.
        activity.selectedIndex = position;
        ConferenceItem selectedConference = (ConferenceItem) activity.conferences
                .get(position);
        View dialogIconView = View.inflate(activity, R.layout.alertdialog_icon,
                null);
        final AlertDialog deleteDialog = (new AlertDialog.Builder(
                activity, R.style.dialog)).create();
        TextView cancelFocusText = (TextView) dialogIconView
                .findViewById(R.id.tv_save_to_phone);
        cancelFocusText.setText("取消关注");
        deleteDialog.setCancelable(true);
        cancelFocusText
                .setOnClickListener(new CancelFocusClickListener(this,
                        deleteDialog, selectedConference));
        // Zero spacing on all four sides lets the inflated layout fill the dialog edge to edge.
        deleteDialog.setView(dialogIconView, 0, 0, 0, 0);
        deleteDialog.show();

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
