/*
 * Same as the phone-field listener but keyed on the email view's long-clickable flag: true
 * consumes each touch, skipping the touched view's own handling, and false lets it through.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class EnterNameSuccessSecondTouchListener implements View.OnTouchListener {
	final EnternameSuccessActivity activity;

	EnterNameSuccessSecondTouchListener(EnternameSuccessActivity activity)	{
		this.activity=activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return activity.emailView.isLongClickable();
	}
}
