/*
 * For every touch except ACTION_UP it asks scrollView not to intercept touch events, and on
 * ACTION_UP it allows interception again; returning false leaves the event to the touched view.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.MotionEvent;
import android.view.View;

//禁止scrollview的滑动事件与listview的滑动事件冲突
class EnterNameTouchListener implements View.OnTouchListener {
	final EnternameActivity activity;

	EnterNameTouchListener(EnternameActivity activity)	{
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)  
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
        else activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
	}
	
}
