/*
 * Binds Guide entries to rows showing a thumbnail, a name and the full image URL, reusing rows
 * through a holder kept in the view tag. Unlike the position-based adapters, row ids here come
 * from each guide's gId.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Guide;

import java.util.List;

public class GuideAdapter extends BaseAdapter {
	private List<Guide> guides;
	/**
	 * Set from the context each time a new row is inflated.
	 */
	private LayoutInflater inflater;
	private Context context;

	public GuideAdapter(List<Guide> guides, Context context){
		this.guides = guides;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public Object getItem(int position) {
		return guides.get(position);
	}

	@Override
	public long getItemId(int position) {
		return guides.get(position).getgId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideViewHolder holder;
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			// Inflating against the parent without attaching gives the row the parent's layout
			// parameters while leaving attachment to the list.
			convertView = inflater.inflate(R.layout.item_shiyitu, parent, false);
			holder = new GuideViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.iv_shiyitu);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_shiyitu);
			holder.idText = (TextView) convertView.findViewById(R.id.shiyitu_id);
			convertView.setTag(holder);
		} else {
			holder = (GuideViewHolder) convertView.getTag();
		}
		// The id text receives the full image URL, while the thumbnail view loads the smaller
		// thumbnail URL.
		holder.idText.setText(guides.get(position).getImgUrl());
		
		holder.nameText.setText(guides.get(position).getgName());
		// Loaded without MyApplication.displayOptions, unlike the avatar loads in the other
		// adapters.
		MyApplication.imageLoader.displayImage(guides.get(position).getImgThumbUrl(), holder.thumb);
		return convertView;
	}
	class GuideViewHolder {
		private ImageView thumb;
		private TextView nameText;
		private TextView idText;
	}
}
