/*
 * Turns data loaded for the conference channel screen into UI state on the activity, choosing the
 * work by msg.what. Code 1 splits the flat area list into top-level areas and their cities and
 * builds linked GroupState and ItemState options. Code 2 builds location options from the history
 * keywords. Codes 10 and 11 replace or extend the conference list and update the list view. Codes
 * 1 and 2 come from direct handleMessage calls in the area and location callbacks. Codes 10 and 11
 * come through sendMessage from the list callback, with the list in msg.obj.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;

import java.util.ArrayList;
import java.util.List;

class ConferenceChannelHandler extends Handler {

	final ConferenceChannelActivity activity;

	ConferenceChannelHandler(ConferenceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List<ConferenceItem> conferences;
		switch (msg.what) {
		case 1:
			activity.areaItems = new ArrayList<MediAreaItem>();
			activity.cityItems = new ArrayList<MediAreaItem>();
			// Items at dictLevel 1 become areas and every other level is treated as a city; an
			// item whose dictName equals activity.areaName is marked checked.
			for (MediAreaItem item : activity.areas) {
				item.isChecked = false;
				if (item.dictName.equals(activity.areaName)) {
					item.isChecked = true;
				}
				if (item.dictLevel == 1) {
					activity.areaItems.add(item);
				} else {
					activity.cityItems.add(item);
				}
			}
			// groupedAreaItems runs parallel to areaItems: entry i holds the cities whose dictPid
			// equals area i's dictId, so an area with dictId 5 collects every city with dictPid 5.
			activity.groupedAreaItems = new ArrayList<List<MediAreaItem>>();
			for (MediAreaItem areaItem : activity.areaItems) {
				int areaId = areaItem.dictId;
				// subAreaItems is reassigned for each area, so after the loop it holds only the
				// last area's cities.
				activity.subAreaItems = new ArrayList<MediAreaItem>();
				for (MediAreaItem city : activity.cityItems) {
					if (city.dictPid == areaId) {
						activity.subAreaItems.add(city);
					}
				}
				activity.groupedAreaItems.add(activity.subAreaItems);
			}
			
			// Index i depends on groupedAreaItems having been built in the same order as
			// areaItems.
			for (int i = 0; i < activity.areaItems.size(); i++) {
				GroupState areaGroup = new GroupState();
				areaGroup.setName(activity.areaItems.get(i).dictName);
				//_key是选择的时候存的就是code
				areaGroup.setKey(activity.areaItems.get(i).dictCode);
				areaGroup.setSelected(activity.areaItems.get(i).isChecked);
				List<ItemState> itemList = new ArrayList<ItemState>();
				if (activity.groupedAreaItems.get(i).size() != 0) {
					for (int j = 0; j < activity.groupedAreaItems.get(i).size(); j++) {
						ItemState item1 = new ItemState();
						item1.setLabel(activity.groupedAreaItems.get(i).get(j).dictName);
						//_key是选择的时候存的就是code
						item1.setKey(activity.groupedAreaItems.get(i).get(j).dictCode);
						item1.setSelected(activity.groupedAreaItems.get(i).get(j).isChecked);
						itemList.add(item1);
						// 默认选择
						if (activity.groupedAreaItems.get(i).get(j).isChecked) {
							activity.selectedArea = item1;
						}
						// Observers are registered in both directions so that selection changes
						// can pass between a group and its items.
						item1.addObserver(areaGroup);
						areaGroup.addObserver(item1);
					}
				}
				areaGroup.setItems(itemList);
				
				// areaOptions is only appended to, never cleared here, so each code-1 message adds
				// another full set of groups.
				activity.areaOptions.add(areaGroup);
			}
			break;
		case 2:
			for (String keywords : activity.historyKeywords) {
				ConfereceSearchOpotionLocation location = new ConfereceSearchOpotionLocation();
				location.name = keywords;
				//默认被选择的地点
				if(keywords.equals(activity.selectedLocation)){
					location.isSelected = true;
				}
				activity.locationOptions.add(location);
			}
			break;
		case 10:
			activity.loadingLayout.setVisibility(View.GONE);
			conferences = (List<ConferenceItem>) msg.obj;
			// A null or empty result shows the empty layout and hides the list.
			if (conferences == null || conferences != null && conferences.size() == 0) {
				activity.nullLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.nullLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
			activity.listView.finishRefresh();
			// Code 10 replaces the current list; code 11 below appends to it instead.
			activity.conferences.clear();
			if (conferences != null) {
				activity.conferences.addAll(conferences);
			}
			// A null result is reported to the list view as 0 loaded items.
			activity.listView.onDataLoaded(conferences == null ? 0 : conferences.size());

			activity.conferenceAdapter.notifyDataSetChanged();
			// After a fresh load the list scrolls back to its first row.
			activity.listView.setSelection(0);

			break;
		case 11:
			activity.loadingLayout.setVisibility(View.GONE);
			conferences = (List<ConferenceItem>) msg.obj;
			activity.listView.finishLoadMore();
			// Code 11 adds the next page to the existing items and reports that page's size.
			activity.conferences.addAll(conferences);
			activity.listView.onDataLoaded(conferences.size());
			activity.conferenceAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

}
