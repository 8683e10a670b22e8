/*
 * Routes taps on the publish screen's image grid. The position equal to getImageCount() is the
 * slot after the last image and opens SelectPictureActivity for a result. Any other position opens
 * ImageZoomActivity on that image. Both paths pass the shared static selectedImages list as a
 * Serializable extra and reuse the activity's navIntent.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final PublishActivity activity;

    ImageItemClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With two images, positions 0 and 1 are pictures and position 2 is the add slot.
        if (position == activity.getImageCount()) {
            // 执行单击“添加图片”列表项时所需的操作
            activity.navIntent.setClass(activity, SelectPictureActivity.class);
            activity.navIntent.putExtra("image_list", (Serializable) PublishActivity.selectedImages);
            // Request code 0 marks this pick when its result is delivered back to the activity.
            activity.startActivityForResult(activity.navIntent, 0);
        } else {
            // 执行单击“图片”列表项时所需的操作
            activity.navIntent.setClass(activity, ImageZoomActivity.class);
            activity.navIntent.putExtra("image_list", (Serializable) PublishActivity.selectedImages);
            // 界面标志
            activity.navIntent.putExtra("Flag", 1);
            // 查看当前图片
            activity.navIntent.putExtra("current_img_position", position);

            activity.startActivity(activity.navIntent);
        }
    }
}
