package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ImageZoomCloseListener implements View.OnClickListener {

		final ImageZoomActivity activity;

		ImageZoomCloseListener(ImageZoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 退出
			activity.finish();
		}
	}
