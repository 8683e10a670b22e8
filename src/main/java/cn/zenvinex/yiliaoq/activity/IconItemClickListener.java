/*
 * Grid tap handler for SelectIconActivity. Position 0 is a camera tile, so image positions are
 * offset by one into the current folder. A chosen image is sent to ClipPictureActivity together
 * with any non-empty GZ and SGZ values, and this activity then finishes.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.clippicture.ClipPictureActivity;
import cn.zenvinex.yiliaoq.domain.ImageItem;

class IconItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectIconActivity activity;

	IconItemClickListener(SelectIconActivity activity)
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
		else
		{
			// Example: a tap at position 3 opens images.get(2).
			ImageItem item = activity.currentFloder.images.get(position - 1);
			Intent intent = new Intent(activity, ClipPictureActivity.class);
			if (activity.gzValue != null && activity.gzValue.length() > 0)
			{
				intent.putExtra("GZ", activity.gzValue);
			}
			if (activity.sgzValue != null && activity.sgzValue.length() > 0)
			{
				intent.putExtra("SGZ", activity.sgzValue);
			}
			intent.putExtra("select_icon", item);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
