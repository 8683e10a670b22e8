/*
 * Runnable that toggles the video screen's controls each time it runs.
 */
package cn.zenvinex.yiliaoq.activity;

class VideoHideRunnable implements Runnable {
	final VideoActivity activity;

	VideoHideRunnable(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.toggleControls();
	}
}
