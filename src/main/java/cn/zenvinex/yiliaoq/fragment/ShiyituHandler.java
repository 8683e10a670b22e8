/*
 * Shows the guide list on ShiyituFragment when message 1 arrives.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.adapter.GuideAdapter;
import cn.zenvinex.yiliaoq.domain.Guide;

import java.util.List;

class ShiyituHandler extends Handler {
	final ShiyituFragment fragment;

	ShiyituHandler(ShiyituFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			@SuppressWarnings("unchecked")
			List<Guide> data = (List<Guide>) msg.obj;
			// A non-empty list builds a new GuideAdapter over guides and attaches it on every
			// message, so the list view gets a fresh adapter each time. A null or empty list hides
			// the list and keeps the old guides.
			if (data != null && data.size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.guides.clear();
				fragment.guides.addAll(data);
				fragment.adapter = new GuideAdapter(fragment.guides,
						fragment.activity);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
