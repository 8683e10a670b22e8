/*
 * Carries a message to the main thread and shows it there through AppUtil.showToastMessage.
 */
package cn.zenvinex.yiliaoq.util;

class ToastMessageTask implements Runnable {

	private final String message;

	ToastMessageTask(String message) {
		this.message = message;
	}

	public void run() {
		AppUtil.showToastMessage(message);
	}

}
