/*
 * Hides the slide viewer's top bar once its fade-out animation ends; the enclosing activity
 * instance is needed to construct the inner base listener.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.view.animation.Animation;

class PptTopFadeListener extends ViewPPTActivity.BlankAnimationListener {
	final ViewPPTActivity activity;

	PptTopFadeListener(ViewPPTActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		activity.topView.setVisibility(View.GONE);
	}
}
