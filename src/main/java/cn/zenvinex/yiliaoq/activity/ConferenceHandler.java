/*
 * Applies conference results to ConferenceActivity: message 1 replaces the activity's conferences
 * with the list from the parsed reply and refreshes the adapter, message 2 shows a fixed toast,
 * and any other code is ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

class ConferenceHandler extends Handler {

    final ConferenceActivity activity;

    ConferenceHandler(ConferenceActivity parent) {
        super();
        activity = parent;
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GetMyConferenceList obj = (GetMyConferenceList) msg.obj;
                // Clearing before addAll makes each message 1 a full replacement, so reloading
                // never duplicates items.
                activity.conferences.clear();
                List<ConferenceItem> ds = obj.conference;
                activity.conferences.addAll(ds);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                AppUtil.showToastOnUiThread("已关注");
                break;
            default:
                break;
        }
    }
}
