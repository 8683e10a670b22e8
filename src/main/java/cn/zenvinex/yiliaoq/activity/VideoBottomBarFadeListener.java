/*
 * Hides the video screen's bottom control bar once its fade-out animation ends; the enclosing
 * activity instance is needed to construct the inner base listener.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.view.animation.Animation;

class VideoBottomBarFadeListener extends VideoActivity.EmptyAnimationListener {
	final VideoActivity activity;

	VideoBottomBarFadeListener(VideoActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		activity.bottomLayout.setVisibility(View.GONE);
	}
}
