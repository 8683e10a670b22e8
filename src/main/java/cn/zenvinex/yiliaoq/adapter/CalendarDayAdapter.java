/*
 * Binds a list of CalenderDay entries to grid cells that show the day text, and reuses each cell
 * through a DayViewHolder stored in the view's tag. getView styles a cell from the item's fl
 * value: "0" clears the background and uses the default subtitle color, and "1" uses the day color
 * with the xuanzeriqi or huiyiriqi background depending on clicked. The adapter keeps the caller's
 * list reference rather than a copy.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.CalenderDay;

import java.util.ArrayList;
import java.util.List;

public class CalendarDayAdapter extends BaseAdapter {
	private List<CalenderDay> days = new ArrayList<CalenderDay>();
	private Context context;
	

	public CalendarDayAdapter(Context context,List<CalenderDay> days) {
		super();
		this.context = context;
		// The constructor replaces the empty list from the field initializer, so passing a null
		// list makes getCount throw.
		this.days = days;

	}

	@Override
	public int getCount() {
		
		return days.size();
	}

	@Override
	public Object getItem(int position) {

		return days.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DayViewHolder holder;
		if (convertView != null) {

			// A reused cell already carries its holder in the tag set below, so findViewById runs
			// only when a cell is first inflated.
			holder = (DayViewHolder) convertView.getTag();
			
		} else {
			convertView = View.inflate(context, R.layout.item_canlender_day,
					null);
			holder = new DayViewHolder();
			holder.dayText = (TextView) convertView
					.findViewById(R.id.tv_item_day);
			convertView.setTag(holder);
		}
		final CalenderDay item = days.get(position);
		holder.dayText.setText(item.day);
		
		// The literal comes first so a null fl does not throw; any value other than "0" or "1"
		// keeps the styling the reused cell already had.
		if ("0".equals(item.fl)) {
			holder.dayText.setBackground(null);
			holder.dayText.setTextColor(context.getResources().getColor(R.color.meeting_item_subtitle_default));
		} else if ("1".equals(item.fl)) {
			holder.dayText.setTextColor(context.getResources().getColor(R.color.fragment_day_color));
			if (item.clicked) 
			{
				holder.dayText.setBackgroundResource(R.drawable.xuanzeriqi);
				
			}
			else 
			{
				holder.dayText.setBackgroundResource(R.drawable.huiyiriqi);
			}
		}

		return convertView;
	}

	class DayViewHolder {
		TextView dayText;

	}

}
