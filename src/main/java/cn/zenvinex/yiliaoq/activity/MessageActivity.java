/*
 * Shows a messaging screen built on the RongIM kit and feeds the kit friend and user data.
 * onCreate adds the activity to MyApplication's activity stack, and onDestroy removes it. onCreate
 * also wires the back and select-image views, and pause and resume are reported to StatsAgent.
 * Tapping the select image makes this activity RongIM's friends provider and opens friend
 * selection, which draws on getFriends. getUserInfo looks up one id in
 * RongCloudManager.friendList.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.IMFriendList.RcFriend;
import cn.zenvinex.yiliaoq.util.RongCloudManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.GetFriendsProvider;
import io.rong.imkit.RongIM.GetUserInfoProvider;
import io.rong.imkit.view.ActionBar;
import io.rong.imlib.RongIMClient.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends FragmentActivity implements OnClickListener, GetFriendsProvider, GetUserInfoProvider{
	ActionBar actionBar;
	private ImageView backButton;
	/**
	 * Reused by getFriends: it is cleared and refilled on each call, so callers always get this
	 * same list object.
	 */
	List<UserInfo> userInfoList = new ArrayList<UserInfo>();

	@Override
	protected void onCreate(Bundle arg0) {
		MyApplication.getInstance().pushActivity(this);
		super.onCreate(arg0);
		setContentView(R.layout.activity_message);
		initViews();
		actionBar = (ActionBar) findViewById(android.R.id.custom);
		ImageView selectImageView = (ImageView) findViewById(R.id.rc_conversation_list_select_image);
		selectImageView.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.rc_back);
		actionBar.setOnClickListener(this);
		selectImageView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}
	private void initViews() {
	}
	
	@Override
	public List<UserInfo> getFriends() {
		List<RcFriend> myFriends = MyApplication.friends;
		// If MyApplication has no friends, a load is requested for the stored user id and
		// RongCloudManager.friendList is read straight after.
		if (myFriends == null || myFriends.size()==0) {
			String userId = MyApplication.getInstance().prefs.getString("uId","");
			RongCloudManager.loadFriendList(userId);
			myFriends = RongCloudManager.friendList;
		}
		userInfoList.clear();
		for (int i = 0; i < myFriends.size(); i++) {
			RcFriend f = myFriends.get(i);
			// Each friend's id, name and icon are copied into a UserInfo, keeping the source
			// order.
			UserInfo info = new UserInfo(f.id, f.name, f.icon);
			userInfoList.add(info);
		}
		return userInfoList;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().popActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Only the first back press finishes; repeated events from a held key go to the default
	   // handling.
	   if (keyCode == KeyEvent.KEYCODE_BACK
		 && event.getRepeatCount() == 0) {
		finish();
		return true;
	   } else{
			   return super.onKeyDown(keyCode, event);
	   }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.StatsAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rc_back:
			finish();
			break;
		case R.id.rc_conversation_list_select_image:
			RongIM.getInstance();
			// The provider is set just before selection opens, so the selection screen gets its
			// friends from getFriends.
			RongIM.setGetFriendsProvider(this);
			RongIM.getInstance().startFriendSelect(this);
			break;

		default:
			break;
		}
	}
	
	@Override
	public UserInfo getUserInfo(String userId) {
		// Only RongCloudManager.friendList is searched; the first exact id match wins, and a null
		// list or no match returns null.
		if (RongCloudManager.friendList != null) {
			for (RcFriend f : RongCloudManager.friendList) {
				if (userId.equals(f.id)) {
					UserInfo info = new UserInfo(f.id, f.name, f.icon);
					return info;
				}
			}
		}
		return null;
	}
}
