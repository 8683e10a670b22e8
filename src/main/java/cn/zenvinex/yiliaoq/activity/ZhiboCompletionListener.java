/*
 * Completion listener for the live video that holds the activity but does nothing when playback
 * ends.
 */
package cn.zenvinex.yiliaoq.activity;

import android.media.MediaPlayer;

class ZhiboCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoZhiboActivity activity;

	ZhiboCompletionListener(VideoZhiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
