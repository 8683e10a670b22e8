/*
 * Feeds a picture-picking grid where each selected ImageItem is loaded from its local path through
 * the shared MyApplication image loader, with one extra trailing cell that acts as the add button
 * until maxCount items are chosen. getCount, getItem and isAddButton agree on this layout: the add
 * cell sits at index items.size() and disappears once the list is full. getView inflates a fresh
 * cell on every call instead of reusing convertView.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private List<ImageItem> items = new ArrayList<ImageItem>();
	private Context context;
	private int maxCount;

	public ImageGridAdapter(Context context, List<ImageItem> items, int maxCount) {

		this.context = context;
		this.items = items;
		this.maxCount = maxCount;

	}

	/**
	 * A null list counts as size 0, so position 0 is the add cell before anything has been chosen.
	 */
	private boolean isAddButton(int position) {

		int size = items == null ? 0 : items.size();
		return position == size;
	}

	@Override
	public int getCount() {
		
		if (items == null) {// 一张都没有选
			return 1;
		} else if (items.size() == maxCount) {// 已选满
			return maxCount;
		} else {
			
			return items.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {

		if (items == null) {// 一张都没有选
			return null;
		} else if (items.size() == maxCount) {// 已选满
			return items.get(position);
		} else {
			// The add cell's position is past the end of the list, so it returns null.
			if (items != null && position >= 0 && position < items.size()) {
				return items.get(position);
			} else {
				return null;
			}
		}
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = View.inflate(context, R.layout.item_publish, null);
		ImageView image = (ImageView) view.findViewById(R.id.item_grid_image);
		
		if (isAddButton(position)) { // 添加图片
			image.setImageResource(R.drawable.btn_add_pic);
			image.setBackgroundResource(R.color.bg_gray);
		} else {
			ImageItem item = items.get(position);
			MyApplication.imageLoader.displayImage("file://" + item.path, image, MyApplication.displayOptions);

		}
		return view;
	}

}
