package cn.zenvinex.yiliaoq.sortlistview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;

import java.util.List;

/**
 * 按首字母分组的联系人列表，点击一行打开此人的名片
 */
public class SortAdapter extends BaseAdapter {
	private Context context;
	private List<SortModel> list;
	// 2/3 好友列表、4 搜索结果
	private int mode;

	public SortAdapter(Context context, List<SortModel> list, int mode) {
		this.context = context;
		this.list = list;
		this.mode = mode;
	}

	/** 数据变化时刷新列表 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void updateList(List<SortModel> list) {
		updateListView(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 某个首字母第一次出现的位置，没有则 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_sort_listview, null);
			holder = new ViewHolder();
			holder.letterView = (TextView) convertView.findViewById(R.id.catalog);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.orgView = (TextView) convertView.findViewById(R.id.tv_org);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SortModel model = list.get(position);
		// 每组第一个显示字母
		String letter = model.getSortLetters();
		if (position == getPositionForSection(letter.charAt(0))) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(letter);
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		MyApplication.imageLoader.displayImage(model.getIcon(), holder.iconView,
				MyApplication.displayOptions);
		holder.nameView.setText(model.getName());
		holder.orgView.setText(model.getOrg());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyCardActivity.class);
				intent.putExtra("uid", model.getId());
				intent.putExtra("name", model.getName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView letterView;
		ImageView iconView;
		TextView nameView;
		TextView orgView;
	}
}
