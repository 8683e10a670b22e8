/*
 * Handles a tap on an ImagePagerAdapter carousel image, branching on the adapter's startPosition.
 * With 1 it opens ViewZoomImageActivity with the image URL, mapping the pager position through
 * getRealPosition. With 2 it passes the image at the unmapped position to
 * AppUtil.handleImageMessage. Any other value does nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.ViewZoomImageActivity;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 点击轮播图片监听事件
 * 
 */
class ImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	private final int position;

	ImageClickListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.startPosition == 1) {
			adapter.intent.setClass(adapter.context, ViewZoomImageActivity.class);
			adapter.intent.putExtra("ImageUrl", adapter.images.get(adapter.getRealPosition(position)).imgUrl);
			adapter.context.startActivity(adapter.intent);
		} else if (adapter.startPosition == 2) {
			AppUtil.handleImageMessage(adapter.images.get(position), adapter.context);
		}

	}
}
