/*
 * Reacts to a tap on the first-level department list: exactly one item becomes checked, and the
 * second-level list is refiltered to the items whose dictPid equals the tapped item's dictId.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
	final DepartmentEdit edit;

	DepartmentItemClickListener(DepartmentEdit edit)  {
		this.edit=edit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id){
		// All flags are reset first so that only the tapped row stays checked; isBeforeChecked is
		// also set on the row above it, so tapping position 3 marks rows 2 and 3.
		for (int i=0;i<edit.levelOneItems.size();i++) {
			edit.levelOneItems.get(i).isChecked=false;
			edit.levelOneItems.get(i).isBeforeChecked=false;}
		edit.levelOneItems.get(position).isChecked=true;
		edit.levelOneItems.get(position).isBeforeChecked=true;
		if(position>0)	{
			edit.levelOneItems.get(position-1).isBeforeChecked=true;}
		edit.levelOneAdapter.setItems(edit.levelOneItems);
		edit.levelOneAdapter.notifyDataSetChanged();
		edit.visibleLevelTwoItems.clear();
		if(edit.levelTwoItems!=null&&edit.levelTwoItems.size()>0)	{
			for(int i=0;i<edit.levelTwoItems.size();i++)	{
				if(edit.levelTwoItems.get(i).dictPid==edit.levelOneItems.get(position).dictId){
					edit.visibleLevelTwoItems.add(edit.levelTwoItems.get(i));		
				}		
			}
			edit.levelTwoAdapter.setItems(edit.visibleLevelTwoItems);
			edit.levelTwoAdapter.notifyDataSetChanged();
		}
	}
}
