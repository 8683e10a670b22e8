/*
 * Shows a list of department names, one text row per MediAreaItem; setItems swaps the backing list
 * and calls notifyDataSetChanged so the list rebuilds.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;

import java.util.List;

public class DepartmentTwoAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<MediAreaItem> items;
	Context context;

	public DepartmentTwoAdapter(Context context, List<MediAreaItem> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<MediAreaItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole MediAreaItem, unlike ChooseDepartmentAdapter, which returns only the
		// name.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		// convertView is never reused; a new row is inflated on every call.
		convertView = inflater.inflate(R.layout.item_department_two, parent,
				false);
		TextView textView = (TextView) convertView
				.findViewById(R.id.tv_departtwo);
		String department = items.get(position).dictName;
		textView.setText(department);

		return convertView;
	}

}
