/*
 * Lists hosts or speakers from SortModel entries with an avatar, a name and an organization, and
 * hands row clicks to HosterItemClickListener. The type given at construction decides what that
 * listener opens. The listener reads context, hosters and type directly, which is why those fields
 * are package-private.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.sortlistview.SortModel;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class HosterAdapter extends BaseAdapter {

	Context context;
	/**
	 * The empty list is replaced by the constructor argument, so the adapter shows the caller's
	 * own list and reflects changes made to it.
	 */
	List<SortModel> hosters = new ArrayList<SortModel>();
	int type;//进入主持人详情时，值为1；进入个人名片时为2
	
	public HosterAdapter(Context context, List<SortModel> hosters,int type){
		this.context = context;
		this.hosters = hosters;
		this.type = type;
	}

	@Override
	public int getCount() {
		return hosters.size();
	}

	@Override
	public Object getItem(int position) {
		return hosters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HosterViewHolder viewHolder;
		if(convertView != null){
			viewHolder = (HosterViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_hoster, null);
			viewHolder = new HosterViewHolder();
			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			viewHolder.avatar = (RoundCornerImageView)convertView.findViewById(R.id.rciv_user_image);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.orgText = (TextView)convertView.findViewById(R.id.tv_org);
			convertView.setTag(viewHolder);
		}
		// The default avatar is set before any load, so a recycled row never keeps the previous
		// host's picture while the new one loads or when there is no URL.
		viewHolder.avatar.setImageResource(R.drawable.morentouxiang);
		if(!TextUtils.isEmpty(hosters.get(position).getImageUrl()) && hosters.get(position).getImageUrl() != null){
			MyApplication.imageLoader.displayImage(hosters.get(position).getImageUrl(), viewHolder.avatar,MyApplication.displayOptions);
		}
		viewHolder.nameText.setText(hosters.get(position).getName());
		viewHolder.orgText.setText(hosters.get(position).getOrg());
		// Bound with the current position on every call, so the listener looks up the host now
		// shown in this row.
		viewHolder.itemLayout.setOnClickListener(new HosterItemClickListener(this, position));
	
		return convertView;
	}
	
	class HosterViewHolder{
		LinearLayout itemLayout;
		RoundCornerImageView avatar;
		TextView nameText;
		TextView orgText;
	}



}
