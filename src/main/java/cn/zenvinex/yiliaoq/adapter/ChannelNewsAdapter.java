/*
 * Shows channel news items (Coninfo) as rows with an icon, title, date and view count, and makes
 * each row open that item. getView binds the row and attaches a NewsClickListener. That listener
 * reads this adapter's context and infos fields through package access when the click happens.
 * Both fields therefore need to stay reachable from the package.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

/**
 * 频道资讯适配器
 * 
 */

public class ChannelNewsAdapter extends BaseAdapter {
	Context context;
	List<Coninfo> infos;

	public ChannelNewsAdapter(Context context, List<Coninfo> rList) {
		this.context = context;
		this.infos = rList;
	}

	@Override
	public int getCount() {
		return this.infos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		// A recycled row reuses the holder stored in its tag. A new row is inflated, its five
		// views are looked up once, and the holder is tagged onto it.
		if (convertView != null) {
			holder = (NewsViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context, R.layout.item_home_channel_news, null);
			holder = new NewsViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.createDate = (TextView) convertView.findViewById(R.id.tv_create_data);
			holder.viewNum = (TextView) convertView.findViewById(R.id.tv_view_num);
			convertView.setTag(holder);
		}
		// A fresh listener is attached on every bind with the current position, so a recycled row
		// opens the item it now shows, not the one it was created for.
		holder.container.setOnClickListener(new NewsClickListener(this, position));

		// A null or empty infoIcon falls back to a bundled drawable. Setting it explicitly also
		// replaces any image a recycled row still displays.
		if (this.infos.get(position).infoIcon != null && !TextUtils.isEmpty(this.infos.get(position).infoIcon)) {
			MyApplication.imageLoader.displayImage(this.infos.get(position).infoIcon, holder.logo, MyApplication.displayOptions);
		} else {
			holder.logo.setImageResource(R.drawable.aaa);
		}
		holder.title.setText(FormatUtil.nullToEmpty(this.infos.get(position).infoTitle));
		holder.createDate.setText(FormatUtil.formatDate(this.infos.get(position).infoDt));
		// The count is concatenated with a fixed suffix; for example, 12 becomes "12次浏览".
		holder.viewNum.setText(this.infos.get(position).infoViewNum + "次浏览");
		return convertView;
	}

	class NewsViewHolder {
		LinearLayout container;
		ImageView logo;
		TextView title;
		TextView createDate;
		TextView viewNum;
	}
}
