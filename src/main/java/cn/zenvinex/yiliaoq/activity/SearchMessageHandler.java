/*
 * Applies search results on the search screen by message code and searchType. Code 10 shows the
 * result list, records the keyword in the matching history, saves that history as JSON in
 * preferences and replaces the results. Code 11 appends a further page, and code 1 replaces the
 * hot keyword list. searchType 1 uses the conference list and adapter, and 2 uses the resource
 * list and adapter.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class SearchMessageHandler extends Handler {

	final ResourceSearchActivity activity;

	SearchMessageHandler(ResourceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
			case 10:
				// 刷新
				activity.keywordScroll.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
				if (activity.searchType == 1) {
					// The keyword is added to history before the results are checked, so a search
					// with no results is still recorded.
					activity.addToHistory(activity.conferenceKeywords, activity.keyword);
					activity.historyAdapter.notifyDataSetChanged();
					// History is serialized with fastjson and committed under
					// ConferenceKeyWordStr, so it is kept in preferences.
					String conferenceKeywordsStr = JSON.toJSONString(activity.conferenceKeywords);
					MyApplication.getInstance().prefsEditor.putString("ConferenceKeyWordStr",
							conferenceKeywordsStr).commit();
					List tmpList = (List) msg.obj;
					// A null or empty page shows the empty layout and hides the list.
					if (tmpList == null || (tmpList != null && tmpList.size() == 0)) {
						activity.emptyLayout.setVisibility(View.VISIBLE);
						activity.resultList.setVisibility(View.GONE);
					} else {
						activity.emptyLayout.setVisibility(View.GONE);
						activity.resultList.setVisibility(View.VISIBLE);
					}
					activity.resultList.stopRefresh();
					activity.conferences.clear();
					if (tmpList != null) {
						activity.conferences.addAll(tmpList);
					}
					// The list view gets this page's size, or 0 for a null page.
					activity.resultList.setLoadedCount(tmpList == null ? 0 : tmpList.size());
					activity.conferenceAdapter.notifyDataSetChanged();
				} else if (activity.searchType == 2) {
					activity.addToHistory(activity.resourceKeywords, activity.keyword);
					activity.historyAdapter.notifyDataSetChanged();
					String resourceKeywordsStr = JSON.toJSONString(activity.resourceKeywords);
					// The resource history is kept under its own key, ResourceKeyWordStr.
					MyApplication.getInstance().prefsEditor.putString("ResourceKeyWordStr",
							resourceKeywordsStr).commit();
					List<Media> tempMediaList = (List<Media>) msg.obj;
					if (tempMediaList == null || (tempMediaList != null && tempMediaList.size() == 0)) {
						activity.emptyLayout.setVisibility(View.VISIBLE);
						activity.resultList.setVisibility(View.GONE);
					} else {
						activity.emptyLayout.setVisibility(View.GONE);
						activity.resultList.setVisibility(View.VISIBLE);
					}
					activity.resultList.stopRefresh();
					activity.resources.clear();
					if (tempMediaList != null) {
						activity.resources.addAll(tempMediaList);
					}
					activity.resultList.setLoadedCount(tempMediaList == null ? 0 : tempMediaList.size());
					activity.resourceAdapter.notifyDataSetChanged();
				}
				break;
			case 11:
				// 加载更多
				if (activity.searchType == 1) {
					List tmpList = (List) msg.obj;
					activity.resultList.stopLoadMore();
					// Load-more needs a non-null list, because addAll and size would throw on
					// null.
					activity.conferences.addAll(tmpList);
					activity.resultList.setLoadedCount(tmpList.size());
					activity.conferenceAdapter.notifyDataSetChanged();
				} else if (activity.searchType == 2) {
					List<Media> tempMediaList = (List<Media>) msg.obj;
					activity.resultList.stopLoadMore();
					activity.resources.addAll(tempMediaList);
					activity.resultList.setLoadedCount(tempMediaList.size());
					activity.resourceAdapter.notifyDataSetChanged();
				}
				break;
			case 1:
				// The hot keywords are replaced as a whole, and msg.obj must be a non-null list.
				activity.hotSearchList.clear();
				List<String> tempHotKeywords = (List<String>) msg.obj;
				activity.hotSearchList.addAll(tempHotKeywords);
				activity.focusAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
}
