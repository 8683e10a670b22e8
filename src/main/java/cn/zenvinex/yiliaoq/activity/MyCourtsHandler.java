/*
 * Applies list changes to MyCourtsActivity's conference list and refreshes its adapter. Message
 * what 1 replaces the whole list with the conferences from a GetMyConferenceList. Message what 2
 * removes the entry at selectedIndex, which the long-press listener set, and shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

class MyCourtsHandler extends Handler {

    final MyCourtsActivity activity;

    MyCourtsHandler(MyCourtsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                GetMyConferenceList resultJson = (GetMyConferenceList) msg.obj;
                // Clearing first means the list holds only the latest reply rather than piling up
                // earlier ones.
                activity.conferences.clear();
                List<ConferenceItem> newConferences = resultJson.conference;
                activity.conferences.addAll(newConferences);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // selectedIndex must still point at the long-pressed row, because the list is not
                // reloaded before this removal.
                activity.conferences.remove(activity.selectedIndex);
                activity.adapter.notifyDataSetChanged();
                AppUtil.showToastOnUiThread("已取消关注");
                break;
            }
            default:
                break;
        }
    }
}
