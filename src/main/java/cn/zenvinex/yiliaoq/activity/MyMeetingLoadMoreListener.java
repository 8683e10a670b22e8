/*
 * Answers the joined list's pull-to-refresh by calling loadMeetings with 10, the number
 * MyMeetingHandler uses for its replace case.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.view.AutoListView;

class MyMeetingLoadMoreListener
        implements AutoListView.OnRefreshListener {

    final MyMeetingActivity activity;

    MyMeetingLoadMoreListener(MyMeetingActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.loadMeetings(10);
    }
}
