/*
 * Once the video source is prepared, it shows the video and starts playback, resuming a saved
 * position when one is set. It schedules the controls to auto-hide after 5 seconds and shows the
 * total duration. It also starts a timer whose ProgressTimerTask asks for a progress refresh each
 * second.
 */
package cn.zenvinex.yiliaoq.activity;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Timer;

/**
 * 视频播放源准备完毕后，开始播放
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoActivity activity;
	Timer progressTimer;

	VideoPreparedListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.stopButton.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.videoLayout.setVisibility(View.VISIBLE);
		activity.videoView.start();

		if (0 != activity.playPosition) {
			activity.videoView.seekTo(activity.playPosition);
		}

		// 隐藏控制条
		activity.handler.removeCallbacks(activity.hideControlsTask);
		// Removing any pending hide first leaves only one hide scheduled, 5000 ms after the latest
		// prepare.
		activity.handler.postDelayed(activity.hideControlsTask, 5000);

		// duration
		activity.totalTimeView.setText(activity.formatTime(activity.videoView
				.getDuration()));
		// Each prepare replaces the previous timer. It sends a progress tick each 1000 ms until
		// the activity finishes.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
	}

}
