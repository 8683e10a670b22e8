package cn.zenvinex.yiliaoq.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：每行由 createHolder() 建的 holder 显示
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private List<T> data;

	public BaseListAdapter(List<T> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder<T> holder;
		if (convertView == null) {
			holder = createHolder();
			convertView = holder.getRootView();
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder<T>) convertView.getTag();
		}
		holder.setData(getItem(position));
		return convertView;
	}

	/** 创建一行的 holder */
	protected abstract BaseViewHolder createHolder();
}
