/*
 * Hides the landscape page counter once its fade-out animation ends; the enclosing activity
 * instance is needed to construct the inner base listener.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.view.animation.Animation;

class PptBottomFadeListener extends ViewPPTActivity.BlankAnimationListener {
	final ViewPPTActivity activity;

	PptBottomFadeListener(ViewPPTActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		activity.pagesTextHor.setVisibility(View.GONE);
	}
}
