/*
 * Touch listener for ResourceWebActivity that returns false for every event, so the touched view
 * still handles it; the stored activity is never used.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener
{
	final ResourceWebActivity activity;

	NoopTouchListener(ResourceWebActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
