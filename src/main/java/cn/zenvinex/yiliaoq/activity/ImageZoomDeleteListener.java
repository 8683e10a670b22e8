package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ImageZoomDeleteListener implements View.OnClickListener {

		final ImageZoomActivity activity;

		ImageZoomDeleteListener(ImageZoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 执行删除操作
			if (activity.imageItems.size() == 1) {
				activity.clearImages();
				activity.finish();
			} else {
				activity.removeImage(activity.currentPosition);
				activity.viewPager.removeAllViews();
				activity.pagerAdapter.removeImageView(activity.currentPosition);
				activity.pagerAdapter.notifyDataSetChanged();
			}
		}
	}
