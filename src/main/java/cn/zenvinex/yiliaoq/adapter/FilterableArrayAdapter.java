/*
 * Backs a list or drop-down whose items are shown as text, and narrows them to the items whose
 * lowercase text contains what the user typed. The constructor wraps the array as the live list
 * objects, and getView and getDropDownView both draw rows from objects through
 * createViewFromResource. The first filter pass copies objects into originalValues under mLock,
 * and every later pass filters from that copy, so items removed by one query return for the next.
 * Filtering runs in the Filter's worker thread, then publishResults swaps the result into objects
 * and notifies observers.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述： 智能搜索适配器
 */
public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {
	
	/** 列表内容数据 */
	private List<T> objects; 

	/** 过滤 */
	private FilterableArrayAdapter<T>.ArrayFilter filter; 

	/** 数据是否已改变的标记 */
	private boolean dataChanged = true; 

	/** 当list是从object构建完成而不是一个集合或数组，ArrayAdapter​​需要知道哪些字段的字符串，使用项目作为TextView的话。 */
	private int fieldId = 0; 

	/** 下拉视图资源id */
	private int dropDownResourceId;

	/** 上下文 */
	private Context context;

	/** 资源id */
	private int resourceId;

	/** getView扩展 */
	private LayoutInflater inflater; 

	/** 一个锁，用于同步的目的 */
	private final Object mLock = new Object(); 

	/** 保存原始数据的最新列表，用于恢复ArrayFilter 从 objects绑定移除的内容 */
	private ArrayList<T> originalValues;

	/**
	 * Passes 0 as fieldId, so every inflated row must itself be a TextView; the same layout id
	 * serves both normal rows and drop-down rows.
	 */
	public FilterableArrayAdapter(Context context, int textViewResourceId,
			T[] objects) {
		init(context, textViewResourceId, 0, Arrays.asList(objects));
	}

	/** 相当于重写构造方法 */
	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dropDownResourceId = resource;
		this.resourceId = resource;
		this.objects = objects;
		this.fieldId = textViewResourceId;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				dropDownResourceId);
	}

	@Override
	public Filter getFilter() {
		// Created on first request and then reused, so every caller shares one filter and one
		// originalValues snapshot.
		if (filter == null) {
			filter = new ArrayFilter();
		}
		return filter;
	}

	@Override
	public T getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the current position, so the same item gets a different id after
		// filtering moves it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, resourceId);
	}

	/**
	 * 从数据集指定的位置，获得视图，要么创建一个新的，或重用一个现有的转换。
	 */
	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;

		// A recycled row is reused as is; only its text is replaced below.
		if (convertView == null) {
			/** 如果没有转换，创建一个项目视图 */
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// With fieldId 0 the row's root view is cast to TextView, otherwise the child with
			// that id is looked up; a failed cast is turned into an IllegalStateException.
			if (fieldId == 0) {
				/**
				 * 如果 数据是TextViews 集合，使用TextView数据对象本身。
				 */
				text = (TextView) view;
			} else {
				/**
				 * 否则，找一个child TextView 通过一个项目视图。
				 */
				text = (TextView) view.findViewById(fieldId);
			}
		} catch (ClassCastException e) {
			Log.e("MyArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"MyArrayAdapter requires the resource ID to be a TextView",
					e);
		}

		// A CharSequence item is set directly so any styling it carries is kept; any other item
		// shows its toString().
		T item = getItem(position);
		if (item instanceof CharSequence) {
			text.setText((CharSequence) item);
		} else {
			text.setText(item.toString());
		}

		return view;
	}

	/**
	 * 当ArrayAdapter数据改变时，通知依赖该数据的其它绑定数据，从而防止出现不一致。
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The flag is set after observers have been told, so it is already true when the next call
		// reads it.
		dataChanged = true;
	}

	/**
	 * 类描述： 智能搜索过滤
	 */
	private class ArrayFilter extends Filter {

		@Override 
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// The snapshot is taken only once, from the unfiltered list, before any result has
			// replaced objects.
			if (originalValues == null) {
				synchronized (mLock) {
					originalValues = new ArrayList<T>(objects);
				}
			}

			// A null or empty query gives back a copy of all original items.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<T> list;
				synchronized (mLock) {
					list = new ArrayList<T>(originalValues);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Matching ignores case: the query "Ca" becomes "ca" and is found inside "blue
				// cat".
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<T> values;
				synchronized (mLock) {
					values = new ArrayList<T>(originalValues);
				}

				final int count = values.size();
				final ArrayList<T> newValues = new ArrayList<T>();

				for (int i = 0; i < count; i++) {
					final T value = values.get(i);
					final String valueText = value.toString().toLowerCase();

					// An item is kept when its lowercase text contains the query anywhere.
					if (valueText.indexOf(prefixString) == -1) {
						String[] words = valueText.split(" ");
						int wordCount = words.length;

						for (int k = 0; k < wordCount; k++) {
							if (words[k].indexOf(prefixString) != -1) {
								newValues.add(value);
								break;
							}
						}
					} else {
						newValues.add(value);
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override 
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// objects now points at the filtered list; an empty result invalidates the view
			// instead of just refreshing it.
			objects = (List<T>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
