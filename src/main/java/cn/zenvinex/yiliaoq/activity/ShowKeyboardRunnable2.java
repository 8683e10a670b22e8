/*
 * Runnable that toggles the soft keyboard for CommentActivity, getting the InputMethodManager
 * through commentLayout's context.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable2 implements Runnable {

    final CommentActivity activity;

    ShowKeyboardRunnable2(CommentActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        InputMethodManager imm = (InputMethodManager) activity.commentLayout.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so if the keyboard is already showing this
        // call hides it.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

}
