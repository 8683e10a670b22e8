/*
 * Feeds a list of plain strings into popup filter rows, one TextView per item. The mode given to
 * the constructor matters only when a row is first inflated, where it can set the label colour.
 * Rebinding only replaces the text.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

import java.util.List;

/**
 * 餐会筛选时候的pop适配器
 * 
 */
public class PopupItemAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	private int mode;

	public PopupItemAdapter(Context context, List<String> list, int mode) {
		super();
		this.items = list;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.popup_item, null);
			holder = new PopupViewHolder();
			// The holder is tagged before its field is filled. This works because the tag holds
			// the same object that the next lines complete.
			convertView.setTag(holder);
			holder.label = (TextView) convertView.findViewById(R.id.tv_groupItem);
			// Modes 1 and 2 both set white text (#FFFFFF); any other mode keeps the colour from
			// popup_item. The colour is applied only on inflation, and mode is fixed per adapter,
			// so recycled rows already carry the right colour.
			if (mode == 2) {
				holder.label.setTextColor(Color.parseColor("#FFFFFF"));
			} else if (mode == 1) {
				holder.label.setTextColor(Color.parseColor("#FFFFFF"));
			}

		} else {
			holder = (PopupViewHolder) convertView.getTag();
		}

		holder.label.setText(items.get(position));
		return convertView;
	}

	// 使用Holder尽可能少的使用findViewById函数
	static class PopupViewHolder {
		TextView label;
	}
}
