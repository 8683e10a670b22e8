/*
 * Applies lucky-draw updates on the handler's thread. Message 1 hands a parsed detail to
 * showLuckDetail, message 2 puts a ready-made string into the countdown text, and other codes are
 * ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetLuckDetail;

  class LuckDetailHandler extends Handler{
		LuckDetailHandler(LuckPraPeredActivity act){
			this.activity = act;
		}
		final LuckPraPeredActivity activity; 
		
		@Override
		public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				GetLuckDetail getLuck = (GetLuckDetail) msg.obj;
				activity.showLuckDetail(getLuck);
				break;
			case 2:
				String text = (String) msg.obj;
				activity. countDownText.setText(text);
				break;
			}
		}
	}
