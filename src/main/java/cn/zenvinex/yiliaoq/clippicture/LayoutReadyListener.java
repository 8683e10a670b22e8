/*
 * One-shot layout hook that builds the clip view once the image view has a position.
 */
package cn.zenvinex.yiliaoq.clippicture;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ClipPictureActivity activity;

	LayoutReadyListener(ClipPictureActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {

		// Removed first, so later layout passes do not add more clip views.
		activity.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);

		activity.initClipView(activity.imageView.getTop());
	}
}
