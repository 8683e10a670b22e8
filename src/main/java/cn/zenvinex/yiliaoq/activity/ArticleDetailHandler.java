package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.ArticleItem;

class ArticleDetailHandler extends Handler {
		final HomeMessageDetailActivity activity;

		ArticleDetailHandler(HomeMessageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				ArticleItem articleItem = (ArticleItem) msg.obj;
				activity.articles.clear();
				activity.articles.add(articleItem);
				activity.articleAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}
	}
