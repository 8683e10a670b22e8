/*
 * Opens ImageZoomActivity on the static selectedImages list, starting at position 0 and passing
 * Flag 2; this activity stays open underneath.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

class PreviewClickListener implements View.OnClickListener
{
	final SelectPictureActivity activity;

	PreviewClickListener(SelectPictureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, ImageZoomActivity.class);
		intent.putExtra("image_list", SelectPictureActivity.selectedImages);
		intent.putExtra("Flag", 2);
		intent.putExtra("current_img_position", 0);
		activity.startActivity(intent);
	}
}
