/*
 * Turns news items (Coninfo) into rows of item_message, reusing rows through a ViewHolder stored
 * as the view's tag. Each bind fills the time, title, summary and read count, shows the image
 * block only when an icon URL is present, and attaches a new InfoClickListener for that item. The
 * list passed in is kept by reference, so changes the caller makes show up after
 * notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：设置资讯适配器
 */
public class InfoAdapter extends BaseAdapter {
	Context context;
	/**
	 * The empty list is replaced by the constructor's argument.
	 */
	private List<Coninfo> infos = new ArrayList<Coninfo>();
	
	public InfoAdapter(Context context, List<Coninfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		final Coninfo coninfo = infos.get(position);
		// A recycled row already carries its holder, set as its tag when it was first inflated.
		if(convertView != null) {
			vh = (ViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(context, R.layout.item_message, null);
			vh = new ViewHolder();
			/** 资讯发布时间  */
			vh.timeText = (TextView) convertView.findViewById(R.id.tv_time_much);
			/** 整个布局layout  */
			vh.totalLayout = (LinearLayout) convertView.findViewById(R.id.ll_total);
			/** 资讯标题Text  */
			vh.titleText = (TextView) convertView.findViewById(R.id.tv_msg_title);
			/** 资讯有图时显示的layout  */
			vh.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_image);
			/** 资讯图片Image  */
			vh.image = (ImageView) convertView.findViewById(R.id.iv_msg_image);
			/** 资讯概要Text  */
			vh.summaryText = (TextView) convertView.findViewById(R.id.tv_title_about);
			/** 资讯阅读数量Text  */
			vh.readNumText = (TextView) convertView.findViewById(R.id.tv_readNum);
			convertView.setTag(vh);
		}
		vh.timeText.setText(FormatUtil.formatRelativeTime(coninfo.infoDt));
		vh.titleText.setText(FormatUtil.nullToEmpty(coninfo.infoTitle));
		// An empty or null URL hides the whole image block, which also hides whatever image a
		// recycled row showed before.
		if(coninfo.infoIcon != null && !TextUtils.isEmpty(coninfo.infoIcon)) {
			vh.imageLayout.setVisibility(View.VISIBLE);
			MyApplication.imageLoader.displayImage(coninfo.infoIcon, vh.image, MyApplication.displayOptions);
		}else {
			vh.imageLayout.setVisibility(View.GONE);
		}
		vh.summaryText.setText(FormatUtil.nullToEmpty(coninfo.infoSummary));
		// A count of 12 is shown as "阅读(12)".
		vh.readNumText.setText("阅读(" + coninfo.infoViewNum + ")");
		
		//资讯条目点击事件
		vh.totalLayout.setOnClickListener(new InfoClickListener(this, coninfo));
		return convertView;
	}
	
	/**
	 * 类描述：  资讯条目布局设置
	 */
	class ViewHolder {
		/** 资讯发布时间  */
		TextView timeText;
		/** 整个布局layout  */
		LinearLayout totalLayout;
		/** 资讯标题Text  */
		TextView titleText;
		/** 资讯有图时显示的layout  */
		LinearLayout imageLayout;
		/** 资讯图片Image  */
		ImageView image;
		/** 资讯概要Text  */
		TextView summaryText;
		/** 资讯阅读数量Text  */
		TextView readNumText;
	}
}
