/*
 * Binds a list of Concalendar sessions to list rows, reusing inflated rows through a
 * CalendarViewHolder kept in each row's tag. getView groups sessions by comparing each entry with
 * the one before it, and shows or hides the date and room header texts depending on whether those
 * values change. The list therefore needs sessions with the same date and room placed next to each
 * other. Every bound row's content area gets a CalendarItemClickListener2 for its session, and
 * that listener reads this adapter's context field.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Concalendar;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {

	private List<Concalendar> calendars;
	
    /**
     * Package-private because CalendarItemClickListener2 starts activities from it and casts it to
     * NewMeetingActivity, so row clicks work only when the adapter is built with that activity.
     */
    Context context;

	public CalendarAdapter(Context context, List<Concalendar>calendars) {
		this.context = context;
		this.calendars = calendars;
	}

	@Override
	public int getCount() {
		return calendars.size();
	}

	@Override
	public Object getItem(int position) {
		return calendars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		
		   final    Concalendar calendar =(Concalendar) getItem(position);
		CalendarViewHolder viewHolder;
		// A recycled row already carries its holder in the tag, so only a new row pays for
		// inflation and the findViewById lookups.
		if(convertView != null){
			viewHolder = (CalendarViewHolder)convertView.getTag();
		} else{
			convertView = View.inflate(context, R.layout.item_calender_first_group, null);
			viewHolder = new CalendarViewHolder();
			viewHolder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.tv_date);
			viewHolder.roomText = (TextView)convertView.findViewById(R.id.tv_room);
			viewHolder.topicText = (TextView)convertView.findViewById(R.id.tv_topic);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
			viewHolder.hostText = (TextView)convertView.findViewById(R.id.tv_hoster);
			viewHolder.typeText = (TextView)convertView.findViewById(R.id.tv_type);
			convertView.setTag(viewHolder);
		}
		// A new listener is attached on every bind, so a recycled row opens the session it shows
		// now, not the one it showed before.
		viewHolder.content.setOnClickListener(new CalendarItemClickListener2(this, calendar));
		
		// The first row has no previous entry to compare with, so it always shows both the date
		// and room headers.
		if(position == 0){
			// Every branch sets the visibility of both headers, because a recycled row may arrive
			// with them hidden or shown from its last use.
			viewHolder.dateText.setVisibility(View.VISIBLE);
			viewHolder.roomText.setVisibility(View.VISIBLE);
			viewHolder.dateText.setText(calendars.get(position).calDt);
			viewHolder.roomText.setText(calendars.get(position).calRoom);
			viewHolder.topicText.setText(calendars.get(position).calTitle);
			viewHolder.timeText.setText(calendars.get(position).calStart+"-"+
			calendars.get(position).calEnd);
			viewHolder.hostText.setText("主持人："+calendars.get(position).calHost);
			// The type appears in brackets only when non-empty, so "Talk" becomes "[Talk]".
			// Otherwise the text is cleared so a reused row drops its old type.
			if(calendars.get(position).calType != null && 
					!TextUtils.isEmpty(calendars.get(position).calType)){
				viewHolder.typeText.setText("["+calendars.get(position).calType+"]");
			}else{
				viewHolder.typeText.setText("");
			}
		}else{
			// Same date and same room as the previous entry hides both headers. With entries (d1,
			// r1) then (d1, r1), the second row shows only topic, time, host and type. calDt and
			// calRoom are dereferenced here, so from the second entry on they must be non-null.
			if(calendars.get(position).calDt.equals(calendars.get(position-1).calDt)
					&&
					calendars.get(position).calRoom.equals(calendars.get(position-1).calRoom)){//当同一天同一会场 布局不使用时间与会场显示界面
				viewHolder.dateText.setVisibility(View.GONE);
				viewHolder.roomText.setVisibility(View.GONE);
				viewHolder.topicText.setText(calendars.get(position).calTitle);
				viewHolder.timeText.setText(calendars.get(position).calStart+"-"+
						calendars.get(position).calEnd);
				viewHolder.hostText.setText("主持人："+calendars.get(position).calHost);
				if(calendars.get(position).calType != null && 
						!TextUtils.isEmpty(calendars.get(position).calType)){
					viewHolder.typeText.setText("["+calendars.get(position).calType+"]");
				}else{
					viewHolder.typeText.setText("");
				}
				
			}else if(calendars.get(position).calDt.equals(calendars.get(position-1).calDt)
					&&
					!calendars.get(position).calRoom.equals(calendars.get(position-1).calRoom)){
				// Same date but a new room, for example (d1, r1) followed by (d1, r2): the date
				// header stays hidden and the room header shows r2.
				viewHolder.dateText.setVisibility(View.GONE);
				viewHolder.roomText.setVisibility(View.VISIBLE);
				viewHolder.roomText.setText(calendars.get(position).calRoom);
				viewHolder.topicText.setText(calendars.get(position).calTitle);
				viewHolder.timeText.setText(calendars.get(position).calStart+"-"+
						calendars.get(position).calEnd);
				viewHolder.hostText.setText("主持人："+calendars.get(position).calHost);
				if(calendars.get(position).calType != null && 
						!TextUtils.isEmpty(calendars.get(position).calType)){
					viewHolder.typeText.setText("["+calendars.get(position).calType+"]");
				}else{
					viewHolder.typeText.setText("");
				}
			}else if(!calendars.get(position).calDt.equals(calendars.get(position-1).calDt)){
				// A new date shows both headers whatever the room, so (d1, r1) followed by (d2,
				// r1) starts a fresh date group with its room.
				viewHolder.dateText.setVisibility(View.VISIBLE);
				viewHolder.roomText.setVisibility(View.VISIBLE);
				viewHolder.dateText.setText(calendars.get(position).calDt);
				viewHolder.roomText.setText(calendars.get(position).calRoom);
				viewHolder.topicText.setText(calendars.get(position).calTitle);
				viewHolder.timeText.setText(calendars.get(position).calStart+"-"+
						calendars.get(position).calEnd);
				viewHolder.hostText.setText("主持人："+calendars.get(position).calHost);
				if(calendars.get(position).calType != null && 
						!TextUtils.isEmpty(calendars.get(position).calType)){
					viewHolder.typeText.setText("["+calendars.get(position).calType+"]");
				}else{
					viewHolder.typeText.setText("");
				}
		}
		}
		return convertView;
	}
	
	class CalendarViewHolder{
		LinearLayout content;
		TextView dateText;
		TextView roomText;
		TextView topicText;
		TextView timeText;
		TextView hostText;
		TextView typeText;
		
	}
	
	

}
