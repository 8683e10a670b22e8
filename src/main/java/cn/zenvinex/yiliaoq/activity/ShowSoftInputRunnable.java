/*
 * Toggles the soft keyboard through the activity's InputMethodManager: it shows the keyboard when
 * hidden and hides it when shown, using HIDE_NOT_ALWAYS as the hide flag.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable
{
	final ResourceWebActivity activity;

	ShowSoftInputRunnable(ResourceWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
