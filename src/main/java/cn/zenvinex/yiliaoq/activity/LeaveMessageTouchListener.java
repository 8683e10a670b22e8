package cn.zenvinex.yiliaoq.activity;

import android.view.MotionEvent;
import android.view.View;

//禁止scrollview的滑动事件与留言框的滑动事件冲突
class LeaveMessageTouchListener implements View.OnTouchListener {
	final EnternameSuccessActivity activity;

	LeaveMessageTouchListener(EnternameSuccessActivity activity)	{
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
