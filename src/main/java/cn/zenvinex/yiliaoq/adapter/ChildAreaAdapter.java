/*
 * Shows a list of ItemState areas as single text rows, reusing inflated rows through a holder kept
 * in the view tag. Each bind copies the item's label and selected flag onto the text view, so a
 * change to an item's selection appears when its row is next bound.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.state.ItemState;

import java.util.List;

public class ChildAreaAdapter extends BaseAdapter {
	
	private Context context;
	private List<ItemState> areas;
	
	public ChildAreaAdapter(Context context, List<ItemState> areas){
		this.context = context;
		this.areas = areas;
		
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder viewHolder;
		if(convertView != null){
			viewHolder = (AreaViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_conference_choose_area, null);
			viewHolder = new AreaViewHolder();
			viewHolder.areaText = (TextView)convertView.findViewById(R.id.tv_child_area);
			convertView.setTag(viewHolder);
		}
		// Selection is set on every bind, not only at inflation, because a recycled row could
		// still show the previous item's state.
		viewHolder.areaText.setSelected(areas.get(position).isSelected());
		viewHolder.areaText.setText(areas.get(position).getLabel());
		return convertView;
	}
	
	class AreaViewHolder{
		TextView areaText;
	}

}
