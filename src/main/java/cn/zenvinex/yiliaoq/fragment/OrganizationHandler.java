/*
 * Shows the Conorg list sent as what 1 in OrganizationFragment's list view, or its empty layout
 * when the list is null or empty. Other what values are ignored.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.adapter.OrganizationAdapter;
import cn.zenvinex.yiliaoq.domain.Conorg;

import java.util.List;

class OrganizationHandler extends Handler {
    final OrganizationFragment fragment;

    OrganizationHandler(OrganizationFragment of) {
        fragment = of;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                List<Conorg> datas = (List<Conorg>) msg.obj;
                if (datas != null && datas.size() > 0) {
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.orgs.clear();
                    fragment.orgs.addAll(datas);
                    // Each non-empty result builds and sets a new OrganizationAdapter around the
                    // fragment's orgs list. That list was just cleared and refilled, so it holds
                    // exactly this reply.
                    fragment.adapter = new OrganizationAdapter(fragment.context, fragment.orgs);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

}
