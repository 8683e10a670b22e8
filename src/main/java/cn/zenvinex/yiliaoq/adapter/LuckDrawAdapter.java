/*
 * Shows lucky-draw entries, one reused row per LuckDraw, with the logo, title, prize name and
 * quantity, draw day and start time, room, and a result badge. getView reads everything from the
 * item at that position and sets the visibility of the optional views on every bind. Logos come
 * through the shared MyApplication image loader, and a bundled default is used when no icon URL is
 * set.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.LuckDraw;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.List;

public class LuckDrawAdapter extends BaseAdapter {
	private Context context;
	private List<LuckDraw> draws;

	public LuckDrawAdapter(Context context, List<LuckDraw> draws) {

		this.context = context;
		this.draws = draws;
	}

	@Override
	public int getCount() {
		return draws.size();
	}

	@Override
	public Object getItem(int position) {
		return draws.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final LuckDraw draw = draws.get(position);
		
		
		LuckDrawViewHolder holder;
		if (convertView != null) {
			holder = (LuckDrawViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_luck, null);
			holder = new LuckDrawViewHolder();
			holder.logo = (RoundCornerImageView) convertView
					.findViewById(R.id.riv_company_logo);
			holder.companyName = (TextView) convertView
					.findViewById(R.id.tv_company_name);
			holder.praiseName = (TextView) convertView
					.findViewById(R.id.tv_praise_name);
			holder.praiseNum = (TextView) convertView
					.findViewById(R.id.tv_praise_num);
			holder.meetingTime = (TextView) convertView
					.findViewById(R.id.tv_meeting_time);
			holder.meetingLocation = (TextView) convertView
					.findViewById(R.id.tv_meeting_location);
			holder.praiseState = (ImageView) convertView
					.findViewById(R.id.iv_praise_state);
			convertView.setTag(holder);
		}
		
		// A null or empty ldIcon falls back to the bundled gongsimoren image, which also replaces
		// any logo left in the reused row.
		if (draw.ldIcon != null && !TextUtils.isEmpty(draw.ldIcon)) {
        	MyApplication.imageLoader.displayImage(draw.ldIcon, holder.logo, MyApplication.displayOptions);
		} else {
			holder.logo.setImageResource(R.drawable.gongsimoren);
		}
		
		holder.companyName.setText(FormatUtil.nullToEmpty(draw.ldTitle));
		
		// The prize line is hidden when przName is null or empty; otherwise it is shown with the
		// "奖品：" label in front.
		if (draw.przName != null && !TextUtils.isEmpty(draw.przName)) {
			holder.praiseName.setVisibility(View.VISIBLE);
			holder.praiseName.setText("奖品：" + draw.przName);
		} else {
			holder.praiseName.setVisibility(View.GONE);
		}
		
		// For example, a przNum of 3 shows as 数量：3个, and on the next line ldDay and ldStart are
		// joined by one space.
		holder.praiseNum.setText("数量：" + draw.przNum + "个");
		holder.meetingTime.setText(draw.ldDay + " " + draw.ldStart);
		holder.meetingLocation.setText(FormatUtil.nullToEmpty(draw.ldRoom));
		
		// A null, empty or "0" uStatus hides the badge; "1" shows weizhongjiang and "2" shows
		// zhognjiang, and any other value shows the badge with whatever image the reused row held.
		if (!"0".equals(draw.uStatus) && draw.uStatus != null && !TextUtils.isEmpty(draw.uStatus)) {
			holder.praiseState.setVisibility(View.VISIBLE);
			if ("1".equals(draw.uStatus)) {
				holder.praiseState.setImageResource(R.drawable.weizhongjiang);
			} else if ("2".equals(draw.uStatus)) {
				holder.praiseState.setImageResource(R.drawable.zhognjiang);
			}
		} else {
			holder.praiseState.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Keeps the row's views once they are found, stored in the row's tag so later binds skip
	 * findViewById.
	 */
	class LuckDrawViewHolder {
		RoundCornerImageView logo;
		TextView companyName;
		TextView praiseName;
		TextView praiseNum;
		TextView meetingTime;
		TextView meetingLocation;
		ImageView praiseState;
	}
}
