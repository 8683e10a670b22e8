/*
 * Fills MyResources' list from message 1, whose obj is the media list. After replacing mediaList
 * it reloads currentUid from the preferences and targetUid and resFlag from the launching Intent.
 * If targetUid is another user's id and resFlag is "111", the list uses a MediaAdapter2 built with
 * 2; otherwise it uses a ResourceAdapter with currentUid. An empty list shows the empty layout
 * instead, with a tip text chosen by the same test.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.adapter.MediaAdapter2;
import cn.zenvinex.yiliaoq.adapter.ResourceAdapter;

import java.util.List;

class ResourceListHandler extends Handler {
	final MyResources resourcesActivity;

	ResourceListHandler(MyResources resources) {
		resourcesActivity = resources;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 1 :
				final List data = (List) msg.obj;
				// 显示列表
				resourcesActivity.mediaList.clear();
				// addAll throws on null, so a success reply must carry a media list.
				resourcesActivity.mediaList.addAll(data);
				
				// These are read again on every message, so a changed stored uId or Intent takes
				// effect with the next result.
				resourcesActivity.currentUid=MyApplication.getInstance().getPrefs().getString("uId", "");
				resourcesActivity.targetUid = resourcesActivity.getIntent().getStringExtra("newuid");
				resourcesActivity.resFlag = resourcesActivity.getIntent().getStringExtra("Rflag");
				
				
				if (resourcesActivity.mediaList == null || resourcesActivity.mediaList.size() < 1) {
					// Example: targetUid "B", currentUid "A" and resFlag "111" take this branch; a
					// null targetUid, one equal to currentUid, or any other flag take the else
					// branch.
					if (resourcesActivity.targetUid!=null&& !resourcesActivity.targetUid.equals(resourcesActivity.currentUid)
							&&resourcesActivity.resFlag!=null&&resourcesActivity.resFlag.equals("111")) {
						resourcesActivity.emptyTipText.setText("Ta\u7684\u8d44\u6e90\u5c1a\u672a\u5f00\u653e\u6d4f\u89c8");
					} else {
						resourcesActivity.emptyTipText.setText("\u60a8\u5c1a\u672a\u6536\u5165\u4efb\u4f55\u8d44\u6e90");
					}
					resourcesActivity.listView.setVisibility(View.GONE);
					resourcesActivity.emptyLayout.setVisibility(View.VISIBLE);
				} else {
					
					if (resourcesActivity.targetUid!=null&& !resourcesActivity.targetUid.equals(resourcesActivity.currentUid)
							&&resourcesActivity.resFlag!=null&&resourcesActivity.resFlag.equals("111")) {
						// A new adapter is built and set on each message; both kinds draw from the
						// same mediaList.
						resourcesActivity.resourceAdapter= new MediaAdapter2(resourcesActivity, resourcesActivity.mediaList, 2);
						resourcesActivity.listView.setAdapter(resourcesActivity.resourceAdapter);

						resourcesActivity.resourceAdapter.notifyDataSetChanged();
					} else {
					
					resourcesActivity.mediaAdapter= new ResourceAdapter(resourcesActivity, resourcesActivity.mediaList,resourcesActivity.currentUid);
					resourcesActivity.listView.setAdapter(resourcesActivity.mediaAdapter);

					resourcesActivity.mediaAdapter.notifyDataSetChanged();
								}
				}
				break;

			default :

				break;
		}
	}
}
