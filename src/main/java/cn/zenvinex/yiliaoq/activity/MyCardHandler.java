/*
 * Updates the user card screen. Message 1 stores the parsed user detail and calls fillCard.
 * Message 2 records an unfollow and message 3 a follow, and each of these flips followState, the
 * button text and the fan count label.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;

@SuppressWarnings("unused")
class MyCardHandler extends Handler {
	MyCardHandler(MyCardActivity act) {
		this.activity = act;
	}

	final MyCardActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity. userDetail = (GetUserDetailInformation) msg.obj;
			activity.fillCard();
			break;
		case 2:
			activity.followState = "0";
			activity.focusButton.setText("关注");
			// For example, 10 fans becomes 9 and the label reads 粉丝：9.
			activity.fansCount--;
			activity.		fansNum.setText("粉丝：" + activity.fansCount);
			break;
		case 3:
			activity. followState = "1";
			activity.focusButton.setText("取消关注");
			activity. fansCount++;
			activity.  fansNum.setText("粉丝：" + activity.fansCount);
			break;
		}
	}
}
