/*
 * Binds MediAreaItem entries to location rows showing dictName, reusing rows through a holder kept
 * in the view tag. Each bind copies the item's isChecked flag into the row's selected state, so
 * the highlighted location follows the data rather than which rows were tapped.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

	private Context context;
	private List<MediAreaItem> items;
	
	public LocationAdapter(Context context, List<MediAreaItem>items){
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
		// Positions serve as row ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder viewHolder ;
		if(convertView != null){
			viewHolder = (LocationViewHolder) convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_pop_meeting_channel_location, null);
			viewHolder = new LocationViewHolder();
			viewHolder.locationItem = (RelativeLayout)convertView.findViewById(R.id.rl_location_item);
			viewHolder.locationName = (TextView)convertView.findViewById(R.id.tv_location_name);
			convertView.setTag(viewHolder);
		}
		// Set on every bind because a recycled row may still be selected from the item it showed
		// before.
		viewHolder.locationItem.setSelected(items.get(position).isChecked);
		viewHolder.locationName.setText(items.get(position).dictName);
		return convertView;
	}
	
	class LocationViewHolder{
		RelativeLayout locationItem;
		TextView locationName;
	}

}
