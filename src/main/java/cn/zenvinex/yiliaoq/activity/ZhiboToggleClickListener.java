/*
 * Toggles the live video between full-screen and normal size on each tap, using isPrepared as the
 * current-state flag.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

/**
 * 点击视频区域，设置为全屏播放和非全屏播放的切换
 */

class ZhiboToggleClickListener implements View.OnClickListener {

	final VideoZhiboActivity activity;

	ZhiboToggleClickListener(VideoZhiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isPrepared) {
			activity.backLayout.setVisibility(View.GONE);
			activity.isFullScreen = false;
			activity.toggleScreenSize();
			activity.isPrepared = false;// 关闭自动隐藏
		} else {
			activity.backLayout.setVisibility(View.VISIBLE);
			activity.isFullScreen = true;
			activity.toggleScreenSize();
			activity.isPrepared = true; // 启动自动隐藏
			// Each entry into full screen starts a thread that, after five seconds, sends a
			// message applying the same steps as the other branch.
			new ZhiboAutoHideThread(this).start();
		}
	}
}
