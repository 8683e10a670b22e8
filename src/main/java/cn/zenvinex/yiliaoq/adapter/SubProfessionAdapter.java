/*
 * Fills a grid with the sub-areas of one top-level area. Any item whose dictCode matches a focus's
 * fcsAreaId is marked isChecked. Its background is not set here: a SubProfessionPreDrawListener is
 * registered while the cell is attached and paints it from isChecked before each draw. getView
 * inflates a new cell on every call.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.UserFocus;

import java.util.List;

public class SubProfessionAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private int type;
	List<MediAreaItem> items;
	private List<UserFocus> focuses;
	
	public SubProfessionAdapter(Context context, List<MediAreaItem> items, List<UserFocus> focuses, int type){
		this.context = context;
		this.items = items;
		this.type = type;
		this.focuses = focuses;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the item; ProfessionalItemClickListener reads items from
		// its own list instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.item_professionals_item, parent, false);
		TextView tv_item = (TextView) convertView.findViewById(R.id.tv_pro_item);
		tv_item.setText(items.get(position).dictName);
		// This only ever sets isChecked to true; unchecking is done by the click listener.
		if (focuses != null && focuses.size() > 0) {
			for (int i = 0; i < focuses.size(); i++) {
				if (focuses.get(i).fcsAreaId.equals(items.get(position).dictCode)) {
					items.get(position).isChecked = true;
				}
			}
		}
		final SubProfessionPreDrawListener preDrawListener = new SubProfessionPreDrawListener(this, tv_item, position);
		// Adding the listener on attach puts it on the window's view tree observer. Removing it on
		// detach stops calls for cells that are no longer shown.
		tv_item.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);//动态设置背景
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			}
		});
		return convertView;
	}
}
