/*
 * Seeks the video when the user drags the progress bar, and holds off the controls' auto-hide
 * while a drag is in progress.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.SeekBar;

/**
 * 拖动进度条时，修改视频播放位置
 */
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VideoActivity activity;

	VideoSeekBarListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// The bar is a percentage of duration; for example, progress 25 on a 200000 ms video
			// seeks to 50000 ms. Changes made from code are ignored.
			int playPosition = activity.videoView.getDuration() * progress / 100;
			activity.videoView.seekTo(playPosition);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.handler.removeCallbacks(activity.hideControlsTask); // stop hiding
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// hide delay
		activity.handler.postDelayed(activity.hideControlsTask, 5000);
	}
}
