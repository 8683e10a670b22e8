/*
 * Click listener for one page of SplashActivity's image pager, tied to that page's position. A tap
 * passes the matching guideImages entry to AppUtil.handleImageMessage, but only for server images
 * and only when preferences mark the user as logged in.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.util.AppUtil;

class ImageClickListener implements View.OnClickListener {

	final SplashActivity.MyAdapter adapter;
	private final int position;

	ImageClickListener(SplashActivity.MyAdapter myAdapter, int paramInt) {
		this.adapter = myAdapter;
		this.position = paramInt;
	}

	@Override
	public void onClick(View v) {
		if(!this.adapter.activity.usingLocalImages && MyApplication.getInstance().prefs.getBoolean("isLogin", false))
			AppUtil.handleImageMessage((Image)this.adapter.activity.guideImages.get(this.position), this.adapter.activity);
	}
}
