/*
 * When the live video is prepared, hides the loading indicator and the back bar and starts
 * playback.
 */
package cn.zenvinex.yiliaoq.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频准备完毕后，隐藏加载图标
 */
class ZhiboPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoZhiboActivity activity;

	ZhiboPreparedListener(VideoZhiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.backLayout.setVisibility(View.GONE);
		activity.videoView.start();
	}

}
