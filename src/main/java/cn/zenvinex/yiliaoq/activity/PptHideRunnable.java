/*
 * Runnable that toggles the slide viewer's option bars each time it runs.
 */
package cn.zenvinex.yiliaoq.activity;

class PptHideRunnable implements Runnable {
	final ViewPPTActivity activity;

	PptHideRunnable(ViewPPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.toggleOptionsBar();
	}
}
