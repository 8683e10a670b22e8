/*
 * Shows the top-level professional areas, each with a grid of its sub-areas that the user can pick
 * as focuses. The constructor splits allItems by dictLevel into top (1) and sub (2) lists. It also
 * reports the current focus count to the ProfessionalActivity that must be the context. Each row's
 * grid uses SubProfessionAdapter for display and ProfessionalItemClickListener for toggling. Both
 * share this adapter's focuses list, which the click listener changes in place.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ProfessionalActivity;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.UserFocus;

import java.util.ArrayList;
import java.util.List;

// 默认的大分类
public class ProfessionalAdapter extends BaseAdapter {
	List<MediAreaItem> allItems;
	/**
	 * Shared with the click listener, which adds and removes entries and reports the new size to
	 * the activity.
	 */
	List<UserFocus> focuses;
	List<MediAreaItem> topItems;
	List<MediAreaItem> subItems;
	LayoutInflater inflater;
	Context context;
	int type;
	/**
	 * Recomputed on every grid click: false once 5 focuses are held.
	 */
	Boolean selectable = true;
	public ProfessionalAdapter(List<MediAreaItem> allItems, Context context, int type, List<UserFocus> focuses) {
		this.allItems = allItems;
		this.context = context;
		this.type = type;
		this.focuses = focuses;
		((ProfessionalActivity)this.context).updateProgress(this.focuses.size());
		if (this.type != 1) {
		}
		// With null or empty input, topItems stays null and getCount returns 0. Items at levels
		// other than 1 or 2 are dropped.
		if (this.allItems != null && this.allItems.size() > 0) {
			topItems = new ArrayList<MediAreaItem>();
			subItems = new ArrayList<MediAreaItem>();
			for (int i = 0; i < this.allItems.size(); i++) {
				if (this.allItems.get(i).dictLevel == 1) {
					topItems.add(allItems.get(i));
				}else if(this.allItems.get(i).dictLevel == 2){
					subItems.add(this.allItems.get(i));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return topItems == null ? 0 : topItems.size();
	}

	@Override
	public Object getItem(int position) {
		return topItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The lint warning is suppressed because a fresh row is inflated on every call.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.item_professional,
				parent, false);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_professional);
		GridView gd_item = (GridView) convertView.findViewById(R.id.gv_professional);
		tv.setText(topItems.get(position).dictName);
		List<MediAreaItem> ingredientItems = new ArrayList<MediAreaItem>();
		ingredientItems.clear();
		if (subItems != null && subItems.size() > 0) {
			for (int i = 0; i < subItems.size(); i++) {
				// For example, a top item with dictId 3 collects every sub item whose dictPid is
				// 3.
				if (subItems.get(i).dictPid == topItems.get(position).dictId) {
					ingredientItems.add(subItems.get(i));
				}
			}
			
			// With no matching sub items the grid gets no adapter, but the click listener is still
			// set with the empty list.
			if (ingredientItems != null && ingredientItems.size() > 0) {
				gd_item.setAdapter(new SubProfessionAdapter(context, ingredientItems, focuses, type));
			}
		}
		gd_item.setOnItemClickListener(new ProfessionalItemClickListener(this, ingredientItems));
		return convertView;
	}
}
