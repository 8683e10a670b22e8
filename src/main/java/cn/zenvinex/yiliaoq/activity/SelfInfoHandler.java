/*
 * Handler for SelfInformationActivity that calls refreshUserInfo on message 1 and ignores every
 * other code.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

class SelfInfoHandler extends Handler
{
	final SelfInformationActivity activity;

	SelfInfoHandler(SelfInformationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			activity.refreshUserInfo();
			break;
		}
	}
}
