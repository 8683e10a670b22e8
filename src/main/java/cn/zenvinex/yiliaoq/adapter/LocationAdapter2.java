package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;
import cn.zenvinex.yiliaoq.domain.SearchDate;

import java.util.List;

/**
 * Backs one row layout with either of two option lists: type 1 shows locations by their name, and
 * type 2 shows dates by their val. Each row's selected state follows the item's isSelected flag,
 * so the list only needs a redraw to reflect a new choice. Only the list chosen by type is read,
 * and any other type shows no rows.
 */
public class LocationAdapter2 extends BaseAdapter{
	
	private List<ConfereceSearchOpotionLocation> locations;
	private List<SearchDate> dates;
	private Context context;
	private int type;//地点的适配器列表项类型为1，日期的适配器列表项类型为2
	
	public LocationAdapter2(Context context,List<ConfereceSearchOpotionLocation> locations,List<SearchDate> dates,int type){
		this.context = context;
		this.locations = locations;
		this.dates = dates;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A type outside 1 and 2 leaves the count at 0, so getView is never called for it.
		int count = 0;
		if(type == 1){
			count = locations.size();
		}else if(type == 2){
			count = dates.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (type == 1) {
			return locations.get(position);
		}else if(type == 2){
			return dates.get(position);
		}
		// Reached only for a type outside 1 and 2.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder;
		if(convertView != null){
			holder = (LocationViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_pop_meeting_channel_location, null);
			holder = new LocationViewHolder();
			holder.content = (RelativeLayout) convertView.findViewById(R.id.rl_location_item);
			holder.name = (TextView) convertView.findViewById(R.id.tv_location_name);
			convertView.setTag(holder);
		}
		if (type == 1) {
			// The selected state is set on every bind, so a recycled row never keeps the previous
			// item's highlight.
			holder.content.setSelected(locations.get(position).isSelected);
			holder.name.setText(locations.get(position).name);
		} else if (type == 2) {
			holder.content.setSelected(dates.get(position).isSelected);
			holder.name.setText(dates.get(position).val);
		}
		return convertView;
	}
	
	class LocationViewHolder{
		RelativeLayout content;
		TextView name;
	}
	
}
