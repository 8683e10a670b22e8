/*
 * Returns the phone view's long-clickable flag from onTouch: true consumes the touch, so the
 * touched view's own handling is skipped, and false lets it proceed.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class EnterNameSuccessFieldTouchListener implements View.OnTouchListener {
	final EnternameSuccessActivity activity;

	EnterNameSuccessFieldTouchListener(EnternameSuccessActivity activity)	{
		this.activity=activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return activity.phoneView.isLongClickable();
	}
}
