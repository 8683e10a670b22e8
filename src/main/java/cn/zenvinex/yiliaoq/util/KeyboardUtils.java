/*
 * Helpers for dismissing the soft keyboard when a touch lands outside an EditText.
 */
package cn.zenvinex.yiliaoq.util;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	/**
	 * 判断触摸点是否落在EditText之外，落在其内时不应隐藏软键盘。
	 */
	public static boolean isTouchOutside(View view, MotionEvent event) {
		// Only an EditText can report an outside touch; null or any other view gives false.
		if (view != null && (view instanceof EditText)) {
			int[] location = new int[2];
			int left, top, right, bottom;
			view.getLocationInWindow(location);
			left = location[0];
			top = location[1];
			bottom = top + view.getHeight();
			right = left + view.getWidth();
			// Bounds are exclusive: with left 10 and width 100, a touch at x 10 or 110 counts as
			// outside.
			if ((event.getX() > left && event.getX() < right) && (event.getY() > top && event.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	public static void hideSoftInput(IBinder token, InputMethodManager mInputMethodManager) {
		if (token != null) {
			mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
