/*
 * Applies slide viewer changes by message code: 1 records a successful like and 2 toggles the
 * option bars. Other codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.R;

class PptMessageHandler extends Handler {
	final ViewPPTActivity activity;

	PptMessageHandler(ViewPPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The count rises by one locally and the praise id is set to the current user;
			// Integer.valueOf throws if userId is not a decimal integer.
			activity.praisable = activity.praiseInProgress = false;
			++activity.media.crUpnum;
			activity.media.crPraiseId = Integer.valueOf(activity.userId);

			activity.praiseText.setText("(" + activity.media.crUpnum + ")点赞");
			activity.praiseIcon.setImageResource(R.drawable.dianzan_hl);
			break;
		case 2:
			activity.toggleOptionsBar();
			break;
		}
	}
}
