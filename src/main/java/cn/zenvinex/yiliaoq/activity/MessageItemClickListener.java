package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
		final HomeMessageActivity activity;

		MessageItemClickListener(HomeMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.intent.setClass(activity, HomeMessageDetailActivity.class);
			activity.intent.putExtra("ArticleId", activity.notices.get(position).nAId);
			activity.startActivityForResult(activity.intent, 0);
		}
	}
