/*
 * On message 1, hides the back bar, clears isFullScreen, applies it through toggleScreenSize and
 * clears isPrepared. These are the same steps as the toggle click's hide branch; other codes are
 * ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ZhiboMessageHandler extends Handler {
	final VideoZhiboActivity activity;

	ZhiboMessageHandler(VideoZhiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.backLayout.setVisibility(View.GONE);
			activity.isFullScreen = false;
			activity.toggleScreenSize();
			activity.isPrepared = false;
			break;
		}
	}
}
