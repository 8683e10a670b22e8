/*
 * Reads the label from the tapped second-level row's tv_departtwo view and hands that text to
 * DepartmentEdit.saveDepartment, so the saved value is the displayed text, not the list position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;

class DepartmentSubItemClickListener implements AdapterView.OnItemClickListener {
	final DepartmentEdit edit;

	DepartmentSubItemClickListener(DepartmentEdit edit)  {
		this.edit=edit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)	{
		TextView tv=(TextView)view.findViewById(R.id.tv_departtwo);
		edit.saveDepartment(tv.getText().toString());
	}
}
