package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.holder.ArticleHolder;

import java.util.List;

class ArticleDetailAdapter extends BaseListAdapter<ArticleItem> {
		final HomeMessageDetailActivity activity;

		ArticleDetailAdapter(HomeMessageDetailActivity activity,List<ArticleItem> items) {
			super(items);
			this.activity = activity;
		}

		@Override
		protected BaseViewHolder createHolder() {
			return new ArticleHolder(activity.listView, activity, activity.pageSize);
		}
	}
