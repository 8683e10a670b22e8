/*
 * Fills grid cells with a person's name and a second text view that holds the person's id as text.
 * The click listener on the name reads that id text back to decide whether to open the person's
 * detail page. Rows are reused through a holder kept in the view tag.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Person;

import java.util.List;

public class PersonAdapter extends BaseAdapter {
	private List<Person> persons;
	Context context;
	private LayoutInflater inflater;
	
	/**
	 * This field is overwritten on every getView call, so it is only valid during that call.
	 */
	PersonViewHolder holder=null;
	public PersonAdapter(Context context,List<Person> persons){
		this.context = context;
		this.persons = persons;
	}
	
	@Override
	public int getCount() {
		return persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.fragment_organization_item, parent,
					false);
			// The id view must share a RelativeLayout parent with the name view, because
			// PersonClickListener finds it through the name's parent.
			TextView person_title = (TextView) convertView.findViewById(R.id.et_dhzzjg_item);
			TextView person_id = (TextView) convertView.findViewById(R.id.et_dhzzjg_id);
			holder=new PersonViewHolder();
			holder.nameView=person_title;
			holder.idView=person_id;
			convertView.setTag(holder);
		}else{
			holder=(PersonViewHolder)convertView.getTag();
		}
		holder.nameView.setText(persons.get(position).pName);
		
		// The shown id text is what PersonClickListener reads to open the detail page. A pId of 0
		// clears the id view.
		final String id = new StringBuilder(String.valueOf(persons.get(position).pId)).toString();
		if (!TextUtils.isEmpty(id) && id != null && !id.equals("0") && id != "") {
			holder.idView.setText(id);
		} else {
			holder.idView.setText("");
		}
		// The listener reads the views, not a position, so it stays correct when a cell is
		// recycled for another person.
		holder.nameView.setOnClickListener(new PersonClickListener(this));
		return convertView;
	}
	public class PersonViewHolder {
		TextView nameView;
		TextView idView;

	}
}
