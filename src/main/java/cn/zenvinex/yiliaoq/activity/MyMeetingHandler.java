/*
 * Updates MyMeetingActivity's two meeting lists from messages. Message what 2 shows the published
 * conferences in a new PublishAdapter. When that list is null or empty, it sets publishEmpty,
 * shows an empty-state text and hides the published list. Messages what 10 and 11 update the
 * joined list on the AutoListView: 10 replaces it after a pull refresh and 11 appends after a load
 * more. Both report the page size and set joinedEmpty once the list is empty.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.adapter.PublishAdapter;

import java.util.ArrayList;
import java.util.List;

class MyMeetingHandler extends Handler {

    final MyMeetingActivity activity;

    MyMeetingHandler(MyMeetingActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2:
                activity.publishConfs = new ArrayList<>();

                activity.publishConfs.clear();
                activity.publishConfs = (List) msg.obj;
                if (activity.publishConfs != null && activity.publishConfs.size() > 0) {
                    activity.publishAdapter = new PublishAdapter(activity, activity.publishConfs);
                    activity.publishListView.setAdapter(activity.publishAdapter);
                    activity.publishAdapter.notifyDataSetChanged();
                    break;
                }
                activity.publishEmpty = true;
                // The wording for another user is used only when targetUid differs from currentUid
                // and userFlag is "111". Every other case, including a null targetUid, uses the
                // own-list wording.
                if (activity.targetUid != null && !activity.targetUid.equals(activity.currentUid) && activity.userFlag != null && activity.userFlag.equals("111")) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyTipText.setText("Ta尚未发布过任何会议");
                } else {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyTipText.setText("您尚未发布过任何会议");
                }
                activity.publishListView.setVisibility(View.GONE);
                break;
            case 10:
            case 11: {
                List conferences = (List) msg.obj;
                switch (msg.what) {
                    case 10:
                        // refresh: replace the list
                        activity.joinedListView.onRefreshComplete();
                        activity.joinedConfs.clear();
                        activity.joinedConfs.addAll(conferences);
                        // setResultSize receives the size of this page, not of the whole list. For
                        // example, if 3 items arrive, the view is told 3 whatever the total.
                        activity.joinedListView.setResultSize(conferences.size());
                        activity.joinedAdapter.notifyDataSetChanged();
                        // This handler only ever sets joinedEmpty to true; it never resets it to
                        // false.
                        if (!activity.joinedEmpty && (activity.joinedConfs == null || activity.joinedConfs.size() < 1)) {
                            activity.joinedEmpty   = true;
                        }
                        return;
                    case 11:
                        // load more: append to the list
                        activity.joinedListView.onLoadMoreComplete();
                        activity.joinedConfs.addAll(conferences);
                        activity.joinedListView.setResultSize(conferences.size());
                        activity.joinedAdapter.notifyDataSetChanged();
                        if (!activity.joinedEmpty && (activity.joinedConfs == null || activity.joinedConfs.size() < 1)) {
                            activity.joinedEmpty   = true;
                        }
                        return;
                    default:
                        return;
                }
            }
            default:
                break;
        }
    }
}
