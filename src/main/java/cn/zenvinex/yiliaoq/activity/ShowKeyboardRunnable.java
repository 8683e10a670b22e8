/*
 * Toggles the soft keyboard for the comment input, getting the input method service from the
 * input's context. toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
 * with HIDE_NOT_ALWAYS as the hide flag.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

  class ShowKeyboardRunnable implements Runnable{
		   ShowKeyboardRunnable(MeetingDetailsActivity act){
			   this.activity = act ;
		   }
		   final MeetingDetailsActivity activity ;
		   @SuppressWarnings("static-access")
			@Override
			public void run() {
			   InputMethodManager imm = (InputMethodManager) activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.toggleSoftInput(0,
		                                 InputMethodManager.HIDE_NOT_ALWAYS);   
				}

	}
