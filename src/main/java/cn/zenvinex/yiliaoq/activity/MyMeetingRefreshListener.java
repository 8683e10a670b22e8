/*
 * Answers the list's load-more event by calling loadMeetings with 11, the number MyMeetingHandler
 * uses for its append case.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.view.AutoListView;

class MyMeetingRefreshListener
        implements AutoListView.OnLoadMoreListener {

    final MyMeetingActivity activity;

    MyMeetingRefreshListener(MyMeetingActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMeetings(11);
    }
}
