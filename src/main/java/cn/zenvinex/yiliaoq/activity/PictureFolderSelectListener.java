/*
 * Folder picker for SelectPictureActivity. The tapped row becomes the current folder, the grid is
 * refreshed, the select button shows the folder's name, and the folder popup is dismissed and set
 * to null.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.ImageFloder;

class PictureFolderSelectListener implements AdapterView.OnItemClickListener
{
	final SelectPictureActivity activity;

	PictureFolderSelectListener(SelectPictureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
	{
		activity.currentFloder = (ImageFloder) activity.floders.get(pos);
		activity.gridAdapter.notifyDataSetChanged();
		activity.selectButton.setText(activity.currentFloder.getName());
		activity.dirPopup.dismiss();
		activity.dirPopup = null;
	}
}
