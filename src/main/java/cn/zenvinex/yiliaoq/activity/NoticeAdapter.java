/*
 * List adapter for notices: BaseListAdapter holds the data list, and each row holder is a
 * NewsStationHolder built with the activity taken from the owning NoticeListHandler.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.Notice;
import cn.zenvinex.yiliaoq.holder.NewsStationHolder;

import java.util.List;

/**
 * 消息列表适配器
 */
class NoticeAdapter extends BaseListAdapter<Notice> {
	final NoticeListHandler handler;
	NoticeAdapter(NoticeListHandler handler, List<Notice> datas) {
		super(datas);
		this.handler=handler;
	}
	@Override
	protected BaseViewHolder createHolder() {
		return new NewsStationHolder(handler.activity);
	}
}
