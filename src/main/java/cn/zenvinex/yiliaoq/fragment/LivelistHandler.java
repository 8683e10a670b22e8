/*
 * Applies a loaded live list to the fragment's views when message 1 arrives. A non-empty list
 * shows the list, search bar and divider and hides the empty layout. A null or empty list does the
 * reverse.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import cn.zenvinex.yiliaoq.adapter.LiveAdapter;

class LivelistHandler extends Handler {
	final LivelistFragment fragment;

	LivelistHandler(LivelistFragment livelistFragment) {
		this.fragment = livelistFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List lives = (List) msg.obj;
			if (lives != null && lives.size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.nullLayout.setVisibility(View.GONE);
				fragment.searchLayout.setVisibility(View.VISIBLE);
				fragment.divider.setVisibility(View.VISIBLE);
				// Clearing before addAll makes the fragment's list mirror the latest reply rather
				// than grow with each load. A fresh adapter is then set over it.
				fragment.lives.clear();
				fragment.lives.addAll(lives);
				fragment.adapter = new LiveAdapter(fragment.lives, fragment.context);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.listView.setVisibility(View.GONE);
				fragment.nullLayout.setVisibility(View.VISIBLE);
				fragment.searchLayout.setVisibility(View.GONE);
				fragment.divider.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

}
