/*
 * Shows each UserFocus as one row with its area name, and copies the entry's selected flag onto
 * the text view. getView reuses a recycled row by reading the holder stored in its tag, and
 * inflates and tags a new row only when none is passed in. The list is kept by reference, so later
 * changes to it appear once the list view redraws.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.UserFocus;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
	private List<UserFocus> focuses;
	private Context context;
	
	public AreaAdapter(Context context, List<UserFocus> focuses){
		this.context = context;
		this.focuses = focuses;
	}

	@Override
	public int getCount() {
		return focuses.size();
	}

	@Override
	public Object getItem(int position) {
		return focuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it points to a different entry if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (AreaViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_post_area_item, null);
			viewHolder = new AreaViewHolder();
			TextView areaName = (TextView) convertView.findViewById(R.id.tv_area_name);
			viewHolder.nameView = areaName;
			convertView.setTag(viewHolder);
		}
		viewHolder.nameView.setText(focuses.get(position).fcsAreaName);
		// setSelected drives any state_selected styling in the row layout, so chosen areas can
		// look different without extra code here.
		viewHolder.nameView.setSelected(focuses.get(position).isSelected());
		return convertView;
	}

	class AreaViewHolder {
		TextView nameView;
	}
}
