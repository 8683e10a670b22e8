/*
 * Lists Live entries for the meeting live-broadcast screen, one row each with the title, the first
 * speaker's name, the start date, the start and end times, a status text with a matching icon, and
 * the stream URL. Rows are reused through a LiveViewHolder kept in the view tag. updateLives swaps
 * in a new list and triggers a redraw. Taps on the speaker name go to LiveNameClickListener, which
 * reads this adapter's package-visible lives and context fields directly.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Live;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 会议直播的LiveAdapter
 */
public class LiveAdapter extends BaseAdapter {

	List<Live> lives;
	Context context;
	private LayoutInflater inflater;

	/*
	 * 构造方法
	 */
	public LiveAdapter(List<Live> lives, Context context) {
		super();
		this.lives = lives;
		this.context = context;
	}

	/*
	 * 更新数据
	 */
	public void updateLives(List<Live> lives) {
		// Replacing the reference and then notifying makes the list query getCount and getView
		// again against the new data.
		this.lives = lives;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return lives.size();
	}

	@Override
	public Object getItem(int position) {

		return lives.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The row id is the entry's own liveId rather than its position, so an id stays tied to
		// its entry if the order changes.
		return lives.get(position).liveId;
	}

	/*
	 * viewHolder
	 */
	class LiveViewHolder {
		private TextView titleText;
		private RelativeLayout contentLayout;
		private TextView namesText;
		private TextView dateText;
		private TextView startText;
		private TextView endText;
		private TextView statusText;
		private ImageView statusIcon;
		private TextView liveIdText;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LiveViewHolder holder;
		/* 初始化View */
		if (convertView == null) {
			// The inflater is fetched only when a new row has to be built.
			inflater = LayoutInflater.from(context);
			/* 填充View */
			convertView = inflater.inflate(R.layout.item_hyuiyizhibo, parent, false);
			holder = new LiveViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_gone);
			holder.namesText = (TextView) convertView.findViewById(R.id.names);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_liveDate);
			holder.startText = (TextView) convertView.findViewById(R.id.tv_liveStart);
			holder.endText = (TextView) convertView.findViewById(R.id.tv_liveEnd);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_bofangzhuangtai);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_bofangzhuangtai);
			holder.liveIdText = (TextView) convertView.findViewById(R.id.id_live);
			convertView.setTag(holder);
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}
		/* 填充数据 */
		if (lives.get(position).cal.person != null && lives.get(position).cal.person.size() > 0) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.namesText.setText(lives.get(position).cal.person.get(0).pName);
		} else {
			holder.contentLayout.setVisibility(View.GONE);
		}
		holder.titleText.setText(lives.get(position).cal.calTitle);
		
		// liveStartDt is read as milliseconds since the epoch and formatted as yyyy-MM-dd in the
		// device's default time zone; for example, 0 gives 1970-01-01 in UTC.
		Long time = lives.get(position).liveStartDt;	
		Date date = new Date(time);
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		String date2 = sdf.format(date);
		holder.dateText.setText(date2.toString());
		
		holder.startText.setText(lives.get(position).liveStart);
		holder.endText.setText(lives.get(position).liveEnd);
		holder.statusText.setText(lives.get(position).liveStatus);
		// The icon follows the text just set: "0" and "2" get huiyizhibo45no, "1" gets
		// huiyizhibo45is, and any other status keeps the icon the reused row already had.
		if (holder.statusText.getText().toString().equals("0")) {
			holder.statusIcon.setImageResource(R.drawable.huiyizhibo45no);
		} else if (holder.statusText.getText().toString().equals("1")) {
			holder.statusIcon.setImageResource(R.drawable.huiyizhibo45is);
		} else if (holder.statusText.getText().toString().equals("2")) {
			holder.statusIcon.setImageResource(R.drawable.huiyizhibo45no);
		}
		// This view is filled from liveUrl, not from liveId.
		holder.liveIdText.setText(lives.get(position).liveUrl);
		// A new listener is created on each bind to capture the current position, so a reused row
		// never reports the index it had before.
		holder.namesText.setOnClickListener(new LiveNameClickListener(this, position));
		return convertView;
	}
	
}
