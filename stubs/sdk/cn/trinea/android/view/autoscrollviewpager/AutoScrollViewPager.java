/*
 * Stand-in for trinea's AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager), a library
 * view no registry serves. Under the names the app calls: a(int) = startAutoScroll(delay),
 * a() = startAutoScroll(), b() = stopAutoScroll(). While started it turns to the next page every
 * interval, from the last back to the first.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

	/** the library's default interval */
	static final int INTERVAL = 1500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scroller = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			if (count > 1) {
				setCurrentItem((getCurrentItem() + 1) % count, true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** startAutoScroll(delayTimeInMills) */
	public void a(int delayTimeInMills) {
		handler.removeCallbacks(scroller);
		handler.postDelayed(scroller, delayTimeInMills);
	}

	/** startAutoScroll() */
	public void a() {
		a(INTERVAL);
	}

	/** stopAutoScroll() */
	public void b() {
		handler.removeCallbacks(scroller);
	}
}
