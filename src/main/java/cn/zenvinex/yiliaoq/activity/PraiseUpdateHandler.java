/*
 * Applies a successful praise to ResourceWebActivity on message 1. It clears praising, sets
 * canPraise false, adds one to crUpnum, records the user's id as crPraiseId and switches to the
 * highlighted icon.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.R;

class PraiseUpdateHandler extends Handler
{
	final ResourceWebActivity activity;

	PraiseUpdateHandler(ResourceWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			activity.praising = false;
			activity.canPraise = false;
			activity.media.crUpnum++;
			activity.media.crPraiseId = Integer.valueOf(activity.uid);
			activity.praiseCountText.setText("(" + activity.media.crUpnum
					+ ")点赞");
			activity.praiseIcon.setImageResource(R.drawable.dianzan_hl);
			break;
		}
	}
}
