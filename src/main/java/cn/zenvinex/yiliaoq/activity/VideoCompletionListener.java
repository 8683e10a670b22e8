/*
 * When playback reaches the end, resets the video controls: the play button shows its start image,
 * the elapsed time reads 00:00 and the progress bar returns to zero.
 */
package cn.zenvinex.yiliaoq.activity;

import android.media.MediaPlayer;

import cn.zenvinex.yiliaoq.R;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoActivity activity;

	VideoCompletionListener(VideoActivity activity) {
		this.activity = activity;
	}

	// 结束后显示播放按钮
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playButton.setImageResource(R.drawable.shipinbofangstart);
		activity.playTimeView.setText("00:00");
		activity.progressBar.setProgress(0);
	}
}
