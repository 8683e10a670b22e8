/*
 * Applies results to the resource channel screen by message code. Code 1 splits the raw area list
 * into top-level areas and their children and builds one GroupState per area with linked
 * ItemStates. Code 2 replaces the sub-area options. Codes 10 and 11 replace or append the media
 * list and update its load state.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChannelMessageHandler extends android.os.Handler {

	final ResourceChannelActivity activity;

	ChannelMessageHandler(ResourceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
			case 1:
				// Items with dictLevel 1 go to pendingItems as top-level areas, and all others go
				// to typeItems as candidate children; the entry whose name equals areaName starts
				// checked.
				activity.pendingItems = new ArrayList<>();
				activity.typeItems = new ArrayList<>();
				for (MediAreaItem item : activity.areaItems) {
					item.isChecked = false;
					if (item.dictName.equals(activity.areaName)) {
						item.isChecked = true;
					}
					if (item.dictLevel == 1) {
						activity.pendingItems.add(item);
					} else
						activity.typeItems.add(item);
				}

				activity.subAreaGroups = new ArrayList<>();
				// For each top-level area this collects the typeItems whose dictPid equals its
				// dictId, so subAreaGroups stays index-aligned with pendingItems; for example, an
				// area with dictId 5 at index 0 gets every item with dictPid 5 at index 0.
				Iterator<MediAreaItem> it = activity.pendingItems.iterator();
				while (it.hasNext()) {
					MediAreaItem item = it.next();
					int dictId = item.dictId;
					activity.dateItems = new ArrayList<>();
					for (MediAreaItem dItem : activity.typeItems) {
						if (dItem.dictPid == dictId) {
							activity.dateItems.add(dItem);
						}
					}
					activity.subAreaGroups.add(activity.dateItems);
				}

				for (int i = 0; i < activity.pendingItems.size(); i++) {
					GroupState group = new GroupState();
					group.setName(activity.pendingItems.get(i).dictName);
					group.setKey(activity.pendingItems.get(i).dictCode);
					if (activity.pendingItems.get(i).isChecked) {
						group.setSelected(true);
					} else
						group.setSelected(false);

					List<ItemState> items = new ArrayList<>();

					if (activity.subAreaGroups.get(i).size() == 0) {
						// 下属地区没有更下属地区
					} else {
						for (int j = 0; j < activity.subAreaGroups.get(i).size(); j++) {
							ItemState item = new ItemState();
							item.setLabel(activity.subAreaGroups.get(i).get(j).dictName);
							item.setKey(activity.subAreaGroups.get(i).get(j).dictCode);
							if (activity.subAreaGroups.get(i).get(j).isChecked) {
								item.setSelected(true);
								// A checked child becomes selectedArea; if several are checked,
								// the last one built wins.
								activity.selectedArea = item;
							} else {
								item.setSelected(false);
							}
							items.add(item);
							// item和父组相互绑定
							item.addObserver(group);
							group.addObserver(item);
						}
					}
					group.setItems(items);
					// Groups are appended to areaOptions, which this case never clears.
					activity.areaOptions.add(group);
				} // end for
				break;
			case 2:
				// dataLoaded is set and the old options are cleared even when the new list is null
				// or empty.
				activity.dataLoaded = true;
				activity.subAreaOptions.clear();
				List<MediAreaItem> subAreaOptions = (List<MediAreaItem>) msg.obj;
				if (subAreaOptions != null && subAreaOptions.size() > 0) {
					for (MediAreaItem item : subAreaOptions) {
						item.isChecked = false;
						// dictCode is parsed as an integer to compare with subAreaId; a
						// non-numeric code throws NumberFormatException.
						if (Integer.valueOf(item.dictCode).intValue() == activity.subAreaId) {
							item.isChecked = true;
							activity.selectedSubArea = item;
						}
					}
					activity.subAreaOptions.addAll(subAreaOptions);
				}
				break;
			case 10: {
				// 刷新
				activity.loadingLayout.setVisibility(View.GONE);
				List<Media> mediaList = (List<Media>) msg.obj;
				// A null or empty page shows the empty layout instead of the list.
				if (mediaList == null || (mediaList != null && mediaList.size() == 0)) {
					activity.nullLayout.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				} else {
					activity.nullLayout.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
				activity.listView.stopRefresh();
				activity.mediaList.clear();
				if (mediaList != null) {
					activity.mediaList.addAll(mediaList);
				}
				activity.listView.setLoadedCount(mediaList == null ? 0 : mediaList.size());
				activity.mediaAdapter.notifyDataSetChanged();
				activity.listView.setSelection(0);
			}
			break;
			case 11: {
				// 加载更多，不需要清空列表
				activity.loadingLayout.setVisibility(View.GONE);
				List<Media> tmlList = (List<Media>) msg.obj;
				activity.listView.stopLoadMore();
				if (tmlList != null) {
					// Load-more appends without clearing and leaves the visibility of the empty
					// layout and the list as it was.
					activity.mediaList.addAll(tmlList);
				}
				activity.listView.setLoadedCount(tmlList == null ? 0 : tmlList.size());
				activity.mediaAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
