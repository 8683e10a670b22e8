/*
 * Lists AMap PoiItem search results, one row each showing the place's title and snippet, and
 * reuses rows through a PoiViewHolder kept in the view's tag. The adapter keeps the caller's list
 * as given, and getItem returns the PoiItem itself at that position.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
	private Context context;
	private List<PoiItem> items;

	public PoiAdapter(Context context, List<PoiItem> items) {
		this.context = context;
		this.items = items;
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
		PoiViewHolder holder;
		// A reused row already holds its holder in the tag, so only new rows are inflated and
		// searched for their two text views.
		if (convertView != null) {
			holder = (PoiViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_choose_location, null);
			holder = new PoiViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_location_name);
			holder.snippetText = (TextView) convertView.findViewById(R.id.tv_location);
			convertView.setTag(holder);
		}
		// Both texts are set on every bind, so a reused row always shows the current item.
		holder.titleText.setText(items.get(position).getTitle());
		holder.snippetText.setText(items.get(position).getSnippet());		
		return convertView;
	}

	class PoiViewHolder {
		TextView titleText;
		TextView snippetText;
	}

}
