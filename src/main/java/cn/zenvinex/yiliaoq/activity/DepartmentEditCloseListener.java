/*
 * Click listener that closes the given DepartmentEdit screen by calling its finish.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class DepartmentEditCloseListener implements View.OnClickListener{
	final DepartmentEdit edit;

	DepartmentEditCloseListener(DepartmentEdit edit)	{
		this.edit=edit;
	}
	
	@Override
	public void onClick(View v) {
		edit.finish();
	}
}
