/*
 * Background thread that waits five seconds, then sends message 1 to the live video screen's
 * handler.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

class ZhiboAutoHideThread extends Thread {
	final ZhiboToggleClickListener clickListener;

	ZhiboAutoHideThread(ZhiboToggleClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);// 如果说没有操作则隐藏
			Message msg = new Message();
			msg.what = 1;
			clickListener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
