/*
 * Applies article-list results to MyNewsActivity. Message 10 ends the refresh indicator and
 * replaces articles; message 11 ends load-more and appends. Every message then reports the batch
 * size to the list view and redraws, and if no articles remain the empty layout is shown with one
 * of two tip texts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ArticleItem;

import java.util.List;

/**
 * 条目信息handler
 */

@SuppressWarnings("unchecked")
class NewsListHandler extends Handler {
	final MyNewsActivity newsActivity;

	NewsListHandler(MyNewsActivity activity) {
		newsActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast happens before the switch, and result.size() below runs for every what, default
		// included, so each message must carry a non-null list.
		final List<ArticleItem> result = (List<ArticleItem>) msg.obj;
		switch (msg.what) {
			case 10 : // 刷新
				newsActivity.listView.onRefreshComplete();
				newsActivity.articles.clear();
				newsActivity.articles.addAll(result);
				break;

			case 11 : // 加载更多
				newsActivity.listView.onLoadMoreComplete();
				newsActivity.articles.addAll(result);
				break;

			default :
				break;
		}

		// This is the size of this batch, not the total; appending 5 items to 20 passes 5.
		newsActivity.listView.setResultCount(result.size());
		newsActivity.articleAdapter.notifyDataSetChanged();
		if(newsActivity.articles==null || newsActivity.articles.size()<1){
			newsActivity.listView.setVisibility(View.GONE);
			newsActivity.emptyLayout.setVisibility(View.VISIBLE);
			// The tip depends on whether currentUid equals targetUid; currentUid must be non-null
			// here.
			if (newsActivity.currentUid.equals(newsActivity.targetUid)) {
				newsActivity.emptyTipText.setText("\u60a8\u5c1a\u672a\u53d1\u5e03\u8fc7\u4efb\u4f55\u52a8\u6001");
			} else {
				newsActivity.emptyTipText.setText("Ta\u5c1a\u672a\u53d1\u5e03\u8fc7\u4efb\u4f55\u52a8\u6001");
			}
		}
	}

	}
