/*
 * Supplies the home-screen channel list: each row inflates item_home_pop and shows one
 * ChannelItem's chlName. The constructor keeps the list reference it is given, so that list's size
 * and contents at call time decide what getCount and getView return.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ChannelItem;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

/**
 * 首页频道列表适配器
 * 
 */
public class ChannelAdapter extends BaseAdapter {

	private Context context;

	private List<ChannelItem> channels;

	public ChannelAdapter(Context context, List<ChannelItem> list) {

		this.context = context;
		this.channels = list;
		
	}

	@Override
	public int getCount() {

		return this.channels.size();
	}

	@Override
	public Object getItem(int position) {

		return this.channels.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChannelViewHolder holder = null;
		// A recycled row already carries its holder as its tag. Only a new row is inflated, has
		// its TextView looked up once, and is then tagged for later reuse.
		if (convertView != null) {
			holder = (ChannelViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context, R.layout.item_home_pop, null);
			holder = new ChannelViewHolder();
			holder.channelName = (TextView) convertView.findViewById(R.id.tv_channel_name);
			convertView.setTag(holder);
		}
		// The text is reset on every call, recycled or not, so a reused row never keeps the
		// previous channel's name.
		holder.channelName.setText(FormatUtil.nullToEmpty(this.channels.get(position).chlName));
		return convertView;
	}

	class ChannelViewHolder {
		TextView channelName;
	}
}
