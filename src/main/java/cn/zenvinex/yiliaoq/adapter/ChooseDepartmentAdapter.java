/*
 * Lists departments as one text row each and styles each row from the item's isChecked and
 * isBeforeChecked flags. The constructor marks only the first item as checked, writing into the
 * caller's objects. Each getView inflates a new row and attaches pre-draw listeners that read the
 * flags again before every draw. Flipping the flags on the items therefore restyles visible rows
 * at their next draw, without a rebind.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;

import java.util.List;

public class ChooseDepartmentAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<MediAreaItem> items;
	Context context;
	public ChooseDepartmentAdapter(Context context,List<MediAreaItem> items){
		this.context = context;
		this.items = items;
		for (int i = 0; i < this.items.size(); i++) {
			if(i == 0){
				this.items.get(i).isChecked = true;
			}else{
				this.items.get(i).isChecked = false;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the department name string, not the MediAreaItem itself.
		return items.get(position).dictName;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Swaps the list without the constructor's reset, so the new items keep whatever isChecked
	 * flags they already hold.
	 */
	public void setItems(List<MediAreaItem> items){
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		// convertView is ignored and a new row is inflated on every call, which is why the
		// ViewHolder lint warning is suppressed.
		convertView = inflater.inflate(R.layout.item_department_one, parent, false);
		final View row = convertView;
		final TextView textView = (TextView) convertView.findViewById(R.id.tv_departone);
		final TextView iconView = (TextView) convertView.findViewById(R.id.iv_departone);
		String department = items.get(position).dictName;
		textView.setText(department);
		// The checked style is applied right before each draw
		ViewTreeObserver vto1 = textView.getViewTreeObserver(); 
		vto1.addOnPreDrawListener(new OnPreDrawListener() { 
		  @Override 
		  public boolean onPreDraw() {
		    // Once the row is detached or its position lies past the end of the current list, the
		    // listener calls removeOnPreDrawListener for itself on the parent's observer and lets
		    // the draw proceed unstyled.
		    if (row.getParent() == null || position >= items.size()) {
		      parent.getViewTreeObserver().removeOnPreDrawListener(this);
		      return true;
		    }
		    // A checked item gets a white background, orange text and size 18; any other gets a
		    // light grey background, dark text and size 15.
		    if (items.get(position).isChecked) {
				textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				textView.setTextColor(Color.parseColor("#F39800"));
				textView.setTextSize(18);
			}else {
				textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setTextSize(15);
			}
		    return true; 
		  } 
		});
		
		ViewTreeObserver vto2 = iconView.getViewTreeObserver(); 
		vto2.addOnPreDrawListener(new OnPreDrawListener() { 
		  @Override 
		  public boolean onPreDraw() {
		    if (row.getParent() == null || position >= items.size()) {
		      parent.getViewTreeObserver().removeOnPreDrawListener(this);
		      return true;
		    }
		    // INVISIBLE hides the icon for items flagged isBeforeChecked but keeps its space, so
		    // the text does not shift.
		    if (items.get(position).isBeforeChecked) {
				iconView.setVisibility(View.INVISIBLE);
			}else {
				iconView.setVisibility(View.VISIBLE);
			}
		    return true; 
		  } 
		});
		return convertView;
	}

}
