/*
 * Drives the video screen's UI by message code: 1 refreshes elapsed time, progress and buffer, 2
 * toggles the controls, and 3 records a successful like. Other codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.R;

class VideoMessageHandler extends Handler {
	final VideoActivity activity;

	VideoMessageHandler(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// update the playing time and progress bar
			if (activity.videoView.getCurrentPosition() > 0) {
				activity.playTimeView.setText(activity.formatTime(activity.videoView
						.getCurrentPosition()));
				// Progress is a whole-number percentage of the duration; for example, 30000 ms of
				// 120000 ms gives 30. Within the last 100 ms, time and progress reset to 00:00 and
				// zero.
				int progress = activity.videoView.getCurrentPosition() * 100
						/ activity.videoView.getDuration();
				activity.progressBar.setProgress(progress);
				if (activity.videoView.getCurrentPosition() > activity.videoView
						.getDuration() - 100) {
					activity.playTimeView.setText("00:00");
					activity.progressBar.setProgress(0);
				}
				activity.progressBar.setSecondaryProgress(activity.videoView
						.getBufferPercentage());
			} else {
				activity.playTimeView.setText("00:00");
				activity.progressBar.setProgress(0);
			}
			break;
		case 2:
			// hide controls
			activity.toggleControls();
			break;
		case 3:
			activity.isPraising = false;
			activity.canPraise = false;
			++activity.media.crUpnum;
			// Integer.valueOf throws if userId is not a decimal integer.
			activity.media.crPraiseId = Integer.valueOf(activity.userId);
			activity.praiseCountView.setText("(" + activity.media.crUpnum + ")点赞");
			activity.praiseIcon.setImageResource(R.drawable.dianzan_hl);
			break;
		default:
			break;
		}
	}
}
