/*
 * Grid tap handler for SelectPictureActivity that reacts only to position 0, the camera tile, by
 * calling openCamera; other taps do nothing here.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class PictureItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectPictureActivity activity;

	PictureItemClickListener(SelectPictureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		if (position == 0)
		{
			activity.openCamera();
		}
	}
}
