/*
 * Loads the friend list for ContactActivity. On the success code it stores the friends, shows
 * their count and converts them to sort models. It sorts those with the activity's
 * pinyinComparator, builds a new SortAdapter, then wires the side bar, search button and search
 * input; their listeners reach the activity back through this callback. Session-error codes clear
 * uId, isLogin and token and switch to LoginActivity; other codes and network failures show
 * toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetFriendList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.Collections;

class FriendListCallback extends HttpCallback {

	final ContactActivity activity;

	FriendListCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String result) {
		GetFriendList getFriendList = MyApplication.gson.fromJson(result,
				GetFriendList.class);
		if (activity.getResources().getString(R.string.service_successde)
				.equals(getFriendList.code)) {
			activity.friendList = getFriendList.friend;
			// The label is the list size followed by a fixed suffix, so 12 friends show "12位联系人".
			activity.contactNumber.setText(activity.friendList.size() + "位联系人");
			activity.sortModelList = activity.toSortModels(activity.friendList);
			// 根据a-z进行排序源数据
			Collections.sort(activity.sortModelList, activity.pinyinComparator);
			activity.sortAdapter = new SortAdapter(activity,
					activity.sortModelList, activity.selectedIndex);
			activity.contactList.setAdapter(activity.sortAdapter);
			activity.sideBar.setTextView(activity.dialogText);
			activity.sideBar
					.setOnLetterChangedListener(new SideBarLetterListener(this));
			activity.searchButton.setOnClickListener(activity);
			// Listeners are attached on every successful load, and addTextChangedListener adds
			// rather than replaces, so a repeated success adds another watcher.
			activity.searchInput
					.addTextChangedListener(new SearchTextWatcher(this));
		} else if (activity.getResources()
				.getString(R.string.error_Identify_is_null)
				.equals(getFriendList.code)
				|| activity.getResources()
						.getString(R.string.error_Indentify_wrong)
						.equals(getFriendList.code)
				|| activity.getResources()
						.getString(R.string.err_token_outdata)
						.equals(getFriendList.code)) {
			ToastUtil.showToast(activity, "请重新登录！");
			Intent intent = new Intent(activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.data_error));
		}
	}

}
