/*
 * List adapter over ArticleItem entries for MyNewsActivity; each row holder is an ArticleHolder
 * built with the activity's listView, the activity itself and its pageSize.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.holder.ArticleHolder;

import java.util.List;

/**
 * 条目列表适配器
 */
class NewsAdapter extends BaseListAdapter<ArticleItem> {
	final MyNewsActivity newsActivity;

	NewsAdapter(MyNewsActivity activity, List<ArticleItem> items) {
		super(items);
		newsActivity = activity;
	}

	@Override
	protected BaseViewHolder createHolder() {
		return new ArticleHolder(newsActivity.listView, newsActivity, newsActivity.pageSize);
	}
}
