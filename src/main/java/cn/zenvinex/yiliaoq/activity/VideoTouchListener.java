/*
 * Turns horizontal drags on the video into seeking and short taps into a controls toggle. Touch
 * state is kept in fields of the activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 在视频区域滑动屏幕，快进或快退
 */
class VideoTouchListener implements View.OnTouchListener {
	final VideoActivity activity;

	VideoTouchListener(VideoActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// touchDownX tracks the last x for incremental seeking, while touchDownPosition and
			// touchDownTime keep the press point's x and y for tap detection.
			activity.touchDownX = x;
			activity.touchDownPosition = (int) x;
			activity.touchDownTime = (int) y;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// Each move seeks by the distance since the previous event, then moves the reference
			// point, so seeking follows the finger.
			final float dx = x - activity.touchDownX;
			final float absDx = Math.abs(dx);
			if (dx > 0) {
				activity.fastForwardBy(absDx);
			} else if (dx < 0) {
				activity.rewindBy(absDx);
			}
			activity.touchDownX = x;
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Moving more than iconPadding on either axis counts as a drag, so the controls are
			// not toggled. controlsVisible is then set back to true for the next touch.
			if (Math.abs(x - activity.touchDownPosition) > activity.iconPadding
					|| Math.abs(y - activity.touchDownTime) > activity.iconPadding) {
				activity.controlsVisible = false;
			}
			activity.touchDownX = 0;
			activity.touchDownPosition = 0;

			if (activity.controlsVisible) {
				activity.toggleControls();
			}

			activity.controlsVisible = true;
			break;
		}
		}

		return true;
	}
}
