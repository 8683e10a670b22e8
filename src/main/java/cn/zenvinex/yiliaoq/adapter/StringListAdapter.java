/*
 * Shows a list of strings, one per row, in a layout chosen by type: 1 uses item_post_area_item and
 * 2 uses item_history_keyword. Both layouts need a tv_area_name TextView, because the holder looks
 * it up by that id whichever layout was inflated. type is fixed at construction, so every row in
 * one adapter uses the same layout.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Context context;

	private List<String> items;
	private int type;

	public StringListAdapter(Context context, List<String> items, int type) {

		this.context = context;
		this.items = items;
		this.type = type;

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StringViewHolder holder;
		if (convertView != null) {

			holder = (StringViewHolder) convertView.getTag();
			
		} else {
			// Any type other than 1 or 2 leaves convertView null, so the findViewById call below
			// throws.
			if (type == 1) {
				convertView = View.inflate(context,
						R.layout.item_post_area_item, null);
			} else if (type == 2) {
				convertView = View.inflate(context,
						R.layout.item_history_keyword, null);
			}
			
			holder = new StringViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_area_name);
			convertView.setTag(holder);
		}

		// The text is set on every bind, so a row reused through the tag shows the current string.
		holder.nameText.setText(items.get(position));

		return convertView;
	}

	class StringViewHolder {
		TextView nameText;
	}

}
