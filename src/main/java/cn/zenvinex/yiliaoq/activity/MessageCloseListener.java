package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
		final HomeMessageActivity activity;

		MessageCloseListener(HomeMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
