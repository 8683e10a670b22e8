/*
 * Toggles an image's checked state in SelectPictureActivity's multi-select grid. The static
 * selectedImages list and the activity's selectedPaths list grow together at their ends. Removal
 * therefore looks up the path's index and removes the image at that same index, which keeps the
 * two lists aligned. After each change, the preview and finish buttons are enabled only while
 * something is selected, and they show the count against maxNum.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.domain.ImageItem;

class PictureCheckClickListener implements View.OnClickListener
{
	final SelectPictureActivity.GridAdapter holder;
	private final ImageItem item;

	PictureCheckClickListener(
			SelectPictureActivity.GridAdapter holder,
			ImageItem item)
	{
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// An already selected view can always be unchecked, and a new check is allowed while count
		// + 1 ≤ maxNum. Example: with maxNum 9 and nine images chosen, a tenth tap shows the limit
		// toast.
		if (v.isSelected()
				|| SelectPictureActivity.selectedImages.size() + 1
						<= SelectPictureActivity.maxNum)
		{
			if (holder.activity.selectedPaths.contains(item.path))
			{
				SelectPictureActivity.selectedImages.remove(holder.activity.selectedPaths.indexOf(item.path));
				holder.activity.selectedPaths.remove(item.path);
				item.isChecked = false;
			}
			else
			{
				SelectPictureActivity.selectedImages.add(item);
				holder.activity.selectedPaths.add(item.path);
				item.isChecked = true;
			}
			holder.activity.previewButton
					.setEnabled(SelectPictureActivity.selectedImages.size() > 0);
			holder.activity.previewButton.setText("预览"
					+ SelectPictureActivity.selectedImages.size() + "个");
			holder.activity.okButton.setEnabled(SelectPictureActivity.selectedImages
					.size() > 0);
			holder.activity.okButton.setText("完成"
					+ SelectPictureActivity.selectedImages.size()
					+ "/"
					+ SelectPictureActivity.maxNum);
			v.setSelected(item.isChecked);
		}
		else
		{
			Toast.makeText(holder.activity.context,
					"最多选择" + SelectPictureActivity.maxNum + "张",
					Toast.LENGTH_SHORT).show();
		}

	}
}
