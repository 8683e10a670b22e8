/*
 * Timer task that sends message 1 to the video screen's handler for a progress refresh each run.
 * It cancels its own timer once the activity is finishing.
 */
package cn.zenvinex.yiliaoq.activity;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final VideoPreparedListener listener;

	ProgressTimerTask(VideoPreparedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.isFinishing()) {
			listener.progressTimer.cancel();
			return;
		}
		listener.activity.handler.sendEmptyMessage(1);
	}
}
