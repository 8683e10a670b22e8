/*
 * Lists sub-meetings (Partionconf) as rows with title, start date, place, a speaker badge, a
 * poster thumbnail and a nested list of attendee names. getView inflates a new row on every call,
 * with no recycling, and gives each row its own NameListAdapter for that item's userInfo. The user
 * id is read from the app's preferences once, in the constructor. PartitionClickListener reads
 * partitions, context, uid and the shared intent straight from this adapter's package-level
 * fields.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Partionconf;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;

import java.util.List;

/**
 * 类描述：设置会议分会适配器
 */
public class PartitionAdapter extends BaseAdapter{
	Context context;
	String uid;
	List<Partionconf> partitions;
	private LayoutInflater inflater;
	/**
	 * One Intent serves every click on every row, so extras put by an earlier click remain on it
	 * for later ones.
	 */
	Intent intent = new Intent();
	
	public PartitionAdapter(Context context, List<Partionconf> partitions) {
		this.context = context;
		this.partitions = partitions;
		//用户信息的本地化存储
		uid = MyApplication.getInstance().prefs.getString("uId", "");
	}

	@Override
	public int getCount() {
		return partitions.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public  View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated each time, which is why the ViewHolder
		// lint warning is suppressed.
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_mymeetingpart, parent, false);
		/** 会议缩略图  */
		ImageView icon = (ImageView) view.findViewById(R.id.iv_meeting_icon);
		/** 会议条目名称  */
		TextView name = (TextView) view.findViewById(R.id.tv_meeting_name);
		/** 创建会议开始时间  */
		TextView date = (TextView) view.findViewById(R.id.tv_meeting_date);
		/** 创建会议地点名称  */
		TextView place = (TextView) view.findViewById(R.id.tv_meeting_place);
		/** 创建是否是讲者图标  */
		ImageView jiangIcon = (ImageView) view.findViewById(R.id.iv_isjiang);
		/** 创建属于分会的人员姓名列表ListView  */
		ListViewForScrollView namelist = (ListViewForScrollView) view.findViewById(R.id.lv_susitiao);
			
		// Each field is set only when it is not null; a skipped field keeps the text from the
		// layout.
		if(partitions != null && partitions.size() > 0) {
			/** 会议名称  */
			if(partitions.get(position).cTitle != null) {
				name.setText(partitions.get(position).cTitle);
			}
			/** 开始时间  */
			if(partitions.get(position).cStartDt != null) {
				date.setText(FormatUtil.formatDate(partitions.get(position).cStartDt));
			}
			/** 会议地点  */
			if(partitions.get(position).cArea != null) {
				place.setText(partitions.get(position).cArea);
			}
			/** 是否是演讲者  */
			if(partitions.get(position).cSpeaker != null && "1".equals(partitions.get(position).cSpeaker)) {
				jiangIcon.setVisibility(View.VISIBLE);
			}else {
				jiangIcon.setVisibility(View.GONE);
			}
			/** 会议缩略图  */
			if(partitions.get(position).cPosterthumb != null) {
				MyApplication.imageLoader.displayImage(partitions.get(position).cPosterthumb, icon);
			}
			//设置分会人员姓名列表
			if(partitions.get(position).userInfo != null && partitions.get(position).userInfo.size() > 0) {
				NameListAdapter nAdapter = new NameListAdapter(partitions.get(position).userInfo);
				namelist.setAdapter(nAdapter);
				nAdapter.notifyDataSetChanged();
			} else {
				namelist.setVisibility(View.GONE);
			}
		}
		//设置会议分会点击事件
		view.setOnClickListener(new PartitionClickListener(this, position));
		return view;
	}
	
	/**
	 * 类描述：发布会议成员名字适配器
	 */
	public class NameListAdapter extends BaseAdapter{
		private List<String> names;
		
		 /**
		  * Keeps the name list by reference; getCount uses its size directly.
		  */
		 public NameListAdapter(List<String> names) {
				this.names = names;
		}			
		
		@Override
		public int getCount() {
			return names.size();
		}
			
		@Override
		public Object getItem(int position) {
			return position;
		}
			
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Writes the outer adapter's inflater field and uses its context.
			inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.item_mymeetingpart_item, parent, false); 
			/**  报名人员姓名TextView  */
			TextView name = (TextView) view.findViewById(R.id.tv_baoming);
			// A null or empty name leaves the TextView with the layout's default text.
			if(names.get(position) != null && !"".equals(names.get(position))) {
					name.setText(names.get(position));
			}
			return view;
		}
	}
}
