/*
 * Shows meeting resources (Media) as rows of an icon and a name, reusing rows through a ViewHolder
 * kept in the view's tag. The icon is chosen from crType and the name is taken from crVersion.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：设置资源适配器
 */
public class MediaAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty list is replaced by the constructor's argument, which is kept by reference.
	 */
	private List<Media> medias = new ArrayList<Media>();

	public MediaAdapter(Context context, List<Media> medias) {
		this.context = context;
		this.medias = medias;
	}

	@Override
	public int getCount() {
		return medias.size();
	}

	@Override
	public Object getItem(int position) {
		return medias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		Media media = medias.get(position);
		// A recycled row brings back the holder attached when it was first inflated.
		if(convertView != null) {
			vh = (ViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(context, R.layout.item_meeting_resource, null);
			vh = new ViewHolder();
			/** 资源图标Image  */
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			/** 资源名称Text  */
			vh.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(vh);	
		}
		// crType "1" shows the slide icon and "2" the video icon; any other type leaves the icon
		// unchanged, which on a recycled row is the previous item's icon.
		if("1".equals(media.crType)) {
			vh.icon.setImageResource(R.drawable.pptkeyong);
		} else if("2".equals(media.crType)) {
			vh.icon.setImageResource(R.drawable.shipinke);
		}
		vh.name.setText(media.crVersion);
		return convertView;
	}
	
	/**
	 * 类描述：  资源条目布局设置
	 */
	class ViewHolder {
		/** 资源图标Image  */
		ImageView icon;
		/** 资源名称Text  */
		TextView name;
	}

}
