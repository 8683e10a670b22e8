/*
 * Builds one block per Conorg: up to three header lines taken from type, name and remark, followed
 * by a grid of that organization's people backed by a nested PersonAdapter. Each header is hidden
 * when its text is null or empty, so blank fields take no space. getView inflates a fresh view on
 * every call and ignores convertView, so no state carries over between rows. The grid's column
 * count shrinks to fit small groups.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Conorg;

import java.util.List;

public class OrganizationAdapter extends BaseAdapter {
	private List<Conorg> organizations;
	private LayoutInflater inflater;
	private Context context;

	public OrganizationAdapter(Context context 	, List<Conorg> organizations) {
		this.organizations=organizations;
		this.context = context;
	}

	@Override
	public int getCount() {
		return organizations.size();
	}

	@Override
	public Object getItem(int position) {		
		return organizations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater =LayoutInflater.from(context);
		// Passing the parent with false gives the view its layout params without attaching it.
		View view=inflater.inflate(R.layout.fragment_organization,parent, false);
		TextView title = (TextView) view.findViewById(R.id.tv_dhzx_title_text);
		TextView title_two = (TextView) view.findViewById(R.id.tv_dhzx_title_two_text);
		TextView title_three = (TextView) view.findViewById(R.id.tv_dhzx_title_three_text);
		GridView gv_item=(GridView)view.findViewById(R.id.gv_dhzx_item_text);
		
		// For example, a remark of "" hides the third line with GONE, so it takes no height.
		if (organizations.get(position).type != null
				&& !organizations.get(position).type.equals("")) {
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
		
		if(organizations.get(position).name != null
				&& !organizations.get(position).name.equals("")){
			title_two.setVisibility(View.VISIBLE);
		} else {
			title_two.setVisibility(View.GONE);
		}
		
		if(organizations.get(position).remark != null 
				&& !organizations.get(position).remark.equals("")){
			title_three.setVisibility(View.VISIBLE);
		} else {
			title_three.setVisibility(View.GONE);
		}
		
		title.setText(organizations.get(position).type);
		title_two.setText(organizations.get(position).name);
		title_three.setText(organizations.get(position).remark);
		// The person list must not be null. With 3 people the grid gets 3 columns; with 5 or more
		// it keeps the layout's own column count.
		int size = organizations.get(position).person.size();
		if(size < 5){
			gv_item.setNumColumns(size);
		}
		// A new PersonAdapter is made for each bind, holding this organization's list.
		gv_item.setAdapter(new PersonAdapter(context, organizations.get(position).person));
		
		return view;
	}
}
