/*
 * Applies pages of Coninfo to MessageFragment's list. what 10 replaces the shared messages list,
 * or shows the empty layout when the page is null or empty. what 11 ends a load-more and appends
 * the page. Every message, whatever its what, then reports the page size to the list view and
 * refreshes the adapter.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Coninfo;

import java.util.List;

class MessageHandler extends Handler {
    final MessageFragment fragment;

    MessageHandler(MessageFragment mf) {
        fragment = mf;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so obj must be a List or null for every what value.
        List<Coninfo> pagelist = (List<Coninfo>) msg.obj;
        switch (msg.what) {
            case 10:
                if (pagelist != null && pagelist.size() != 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.listView.stopRefresh();

                    fragment.messages.clear();
                    fragment.messages.addAll(pagelist);
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    fragment.listView.stopRefresh();
                }
                break;
            case 11:
                fragment.listView.stopLoadMore();
                if (pagelist != null) {
                    fragment.messages.addAll(pagelist);
                }
                break;

            default:
                break;
        }
        // A null page counts as size 0, so a null append reports 0 loaded items.
        fragment.listView.onPageLoaded(pagelist == null ? 0 : pagelist.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
