/*
 * Toggles the soft keyboard for the detail fragment through the InputMethodManager from
 * commentLayout's context; toggleSoftInput shows a hidden keyboard and hides a shown one.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable{
    final MessageDetailFragment fragment;

    ShowKeyboardRunnable(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.commentLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
