package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.ArticleNotice;

import java.util.List;

class MessageListHandler extends Handler {
		final HomeMessageActivity activity;

		MessageListHandler(HomeMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.notices.clear();
				@SuppressWarnings("unchecked")
				List<ArticleNotice> articleNotices = (List<ArticleNotice>) msg.obj;
				if (articleNotices != null && articleNotices.size() > 0) {
					MyApplication.getInstance().prefsEditor
							.putString("articledt",
									System.currentTimeMillis() + "").commit();
				}

				if (articleNotices != null) {
					activity.notices.addAll(articleNotices);
				}
				activity.messageAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
