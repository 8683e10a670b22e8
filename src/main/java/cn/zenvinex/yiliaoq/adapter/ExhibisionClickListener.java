/*
 * Opens ExhibisionDetailActivity for one ShowListAdapter row, passing the show's id, its firm name
 * and the adapter's category id as extras. The list is read at click time, so after
 * ShowListAdapter.setData the stored position indexes the new list.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.ExhibisionDetailActivity;

/**
 * 展会点击事件
 */
class ExhibisionClickListener implements View.OnClickListener {
	final ShowListAdapter adapter;
	private final int position;

	ExhibisionClickListener(ShowListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ExhibisionDetailActivity.class);
		intent.putExtra("show_id", adapter.shows.get(position).showId);
		intent.putExtra("firmName", adapter.shows.get(position).showFirmName);
		intent.putExtra("cId", adapter.categoryId);
		adapter.context.startActivity(intent);

	}
}
