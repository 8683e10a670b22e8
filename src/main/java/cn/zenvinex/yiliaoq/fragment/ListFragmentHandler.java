/*
 * Updates a BasicFragment's list screen from a message whose what is 1 and whose obj is a List. A
 * non-empty list replaces the fragment's guides and gets a fresh GuideExpandableAdapter; a null or
 * empty list hides the list and shows the empty layout.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.adapter.GuideExpandableAdapter;

import java.util.List;

class ListFragmentHandler extends Handler {

	final BasicFragment fragment;

	ListFragmentHandler(BasicFragment basicFragment) {
		this.fragment = basicFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The raw cast assumes obj is a List; any other type throws ClassCastException here.
			List gl = (List) msg.obj;
			if (null!=gl && gl.size() > 0) {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
				// Clearing before addAll makes the new list replace the old guides rather than
				// extend them.
				fragment.guides.clear();
				fragment.guides.addAll(gl);
				fragment.adapter = new GuideExpandableAdapter(fragment.guides, fragment.activity);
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
